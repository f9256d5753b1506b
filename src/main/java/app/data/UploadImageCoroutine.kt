/*
 * Uploads one image as a multipart request. The request carries a bearer token built from the
 * current user's api_token, the upload type as a string, the image part, and the type and
 * description as text/plain parts.
 */
package app.data

import com.garreno.persistence.model.RequestFileUpload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadImageCoroutine(
    private val repository: UploadRepository,
    private val upload: RequestFileUpload,
    private val requestBody: RequestBody
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        val token = "Bearer " + (repository.sessionHolder.getUser()?.api_token)
        val uploadType = upload.uploadType.toString()
        val filename = upload.image?.name.toString()
        // The form field is named "image", the filename comes from the request's file, and the
        // caller supplies the already-built file body.
        val imagePart = MultipartBody.Part.createFormData("image", filename, requestBody)
        val model = upload.type.toRequestBody("text/plain".toMediaTypeOrNull())
        val description = upload.desc.toRequestBody("text/plain".toMediaTypeOrNull())
        return api.uploadFile(token, uploadType, imagePart, model, description)
    }
}
