/*
 * Starts image uploads and exposes their outcome to callers as LiveData.
 */
package app.data

import app.coroutines.CoroutineLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiResult
import app.network.FileApi
import app.network.LoadState
import app.session.UserSession
import com.garreno.persistence.model.RequestFileUpload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class UploadRepository(
    val api: FileApi,
    val sessionHolder: UserSession
) : CoroutineLauncher() {
    fun uploadImage(request: RequestFileUpload): LiveData<ApiResult<*>> {
        val file = request.image
        // With no file, no request is made, and the caller gets LiveData that already holds an
        // ERROR result whose other fields are null.
        return if (file != null) {
            val body = file.asRequestBody("image/*".toMediaTypeOrNull())
            e({ UploadImageCoroutine(this, request, body)() })
        } else {
            MutableLiveData(ApiResult(LoadState.ERROR, null, null, null))
        }
    }
}
