package app.network.upload

/**
 * Answer to FileApi.uploadFile: where the stored image can be read.
 */
data class UploadResponse(
    var url: String? = null
)
