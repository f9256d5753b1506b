package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.data.UploadRepository
import app.network.ApiResult
import app.network.LoadState
import com.garreno.persistence.model.RequestFileUpload
import java.io.File

/**
 * State of the profile editor. Each value set on [uploadRequest] uploads that image; [loading] is
 * non-null while an upload runs, [error] holds the failed result (null otherwise) and
 * [updatedName] the name the server answered with.
 */
class EditProfileViewModel(val uploadRepository: UploadRepository) : ViewModel() {

    val uploadRequest = MutableLiveData<RequestFileUpload>()

    /** Flipped to ask the screen to read the stored user again. */
    val shouldRefreshLiveData = MutableLiveData<Boolean>()

    /** The picture picked or taken and not uploaded yet. */
    var tempFile: File? = null
        private set

    fun setTempFile(file: File?) {
        tempFile = file
    }

    private val uploadResult: LiveData<ApiResult<*>> = uploadRequest.switchMap { uploadRepository.uploadImage(it) }

    val loading: LiveData<Any?> = MediatorLiveData<Any?>().apply {
        addSource(uploadRequest) { value = it }
        addSource(uploadResult) { result -> value = if (result.status == LoadState.LOADING) result else null }
    }

    val error: LiveData<Any?> = MediatorLiveData<Any?>().apply {
        addSource(uploadResult) { result -> value = if (result.status == LoadState.ERROR) result else null }
    }

    val updatedName: LiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(uploadResult) { result ->
            if (result.status == LoadState.SUCCESS) {
                val user = result.body as? com.garreno.persistence.model.User
                if (user != null) value = user.name
            }
        }
    }
}
