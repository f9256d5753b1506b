package com.garreno.persistence.model

import java.io.File

/**
 * An image to upload: uploadType is the path segment of the upload endpoint ("profile",
 * "comment"), image the local file, type and desc the plain-text form fields sent with it.
 */
data class RequestFileUpload(
    var uploadType: String? = null,
    var image: File? = null,
    var type: String = "",
    var desc: String = ""
)
