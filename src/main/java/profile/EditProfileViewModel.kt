package profile

import ac.ProfileSaveFunction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.data.RemoteSource
import app.data.UploadRepository
import app.network.ApiResult
import app.network.LoadState
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.User
import java.io.File

/**
 * State of the profile editor (Koin's account view model, ModuleFactories 12). Each value set on
 * [uploadRequest] uploads that image, each one on [updateUserRequest] saves the user through
 * updateUser, and each flip of [shouldRefreshLiveData] (the confirmed account deletion) deletes the
 * account; [ProfileSaveFunction] runs the three. [loading] is non-null while an upload runs,
 * [error] holds the failed upload (null otherwise) and [updatedName] the name the server answered
 * with.
 */
class EditProfileViewModel(val remote: RemoteSource, val uploadRepository: UploadRepository) : ViewModel() {

    val uploadRequest = MutableLiveData<RequestFileUpload>()

    val updateUserRequest = MutableLiveData<User>()

    /** Flipped when the user confirms the deletion of the account. */
    val shouldRefreshLiveData = MutableLiveData<Boolean>()

    /** The picture picked or taken and not uploaded yet. */
    var tempFile: File? = null
        private set

    fun setTempFile(file: File?) {
        tempFile = file
    }

    /** The file a camera capture or a picked image is written to. */
    var photoFile: File? = null

    @Suppress("UNCHECKED_CAST")
    val uploadResult: LiveData<ApiResult<*>> = uploadRequest.switchMap { ProfileSaveFunction(this, 1)(it) as LiveData<ApiResult<*>> }

    @Suppress("UNCHECKED_CAST")
    val updateResult: LiveData<Any?> = updateUserRequest.switchMap { ProfileSaveFunction(this, 0)(it) as LiveData<Any?> }

    @Suppress("UNCHECKED_CAST")
    val deleteResult: LiveData<Any?> = shouldRefreshLiveData.switchMap { ProfileSaveFunction(this, 2)(it) as LiveData<Any?> }

    val loading: LiveData<Any?> = MediatorLiveData<Any?>().apply {
        addSource(uploadRequest) { value = it }
        addSource(uploadResult) { result -> value = if (result.status == LoadState.LOADING) result else null }
    }

    val error: LiveData<Any?> = MediatorLiveData<Any?>().apply {
        addSource(uploadResult) { result -> value = if (result.status == LoadState.ERROR) result else null }
    }

    val updatedName: LiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(updateResult) { result ->
            val user = (result as? ApiResult<*>)?.takeIf { it.status == LoadState.SUCCESS }?.body as? User
            if (user != null) value = user.name
        }
    }
}
