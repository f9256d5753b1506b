package jb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.coroutines.CoroutineLauncher
import app.data.RemoteSource
import app.data.UploadRepository
import app.data.registerUser
import com.garreno.app.R
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.RequestFileUpload
import java.io.File

/**
 * Sign-up screen: validation errors of the last submit, the sign-up call (AppApi.registerUser) and
 * the avatar upload (FileApi "profile" upload). The screen observes the errors as [resend], the
 * sign-up answer as [requestOtp] and the upload answer as [upload].
 */
class RegisterViewModel(
    val remote: RemoteSource,
    upload: UploadRepository,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** The backend source the sign-up goes through. */
    val repository: RemoteSource = remote

    private val uploadRepository: UploadRepository = upload

    // The checks of the form, in the order the screen runs them.
    val emailRequired = FormError(R.string.register_error_email_required)
    val emailInvalid = FormError(R.string.register_error_email_invalid)
    val passwordRequired = FormError(R.string.register_error_password_required)
    val loadingError = FormError(R.string.register_error_loading)
    val nameRequired = FormError(R.string.register_error_name_required)
    val voucherInvalid = FormError(R.string.register_error_voucher_invalid)
    val termsNotAccepted = FormError(R.string.accept_terms_and_conditions)
    val underage = FormError(R.string.register_error_underage)

    /** The failed checks of the last submit; empty when the form was valid. */
    val errors = MutableLiveData<ArrayList<FormError>>()

    /** The validation errors, as the screen observes them. */
    val resend: LiveData<ArrayList<FormError>> get() = errors

    /** Each valid form posted here is sent to the backend once. */
    val registerRequest = MutableLiveData<RegisterRequest>()

    /** LOADING, then SUCCESS with the new user or ERROR, for each request in [registerRequest]. */
    val requestOtp: LiveData<Any?> = registerRequest.switchMap { request ->
        CoroutineLauncher.launch(repository, { repository.registerUser(request) }, null, 6)
    }

    /** Each avatar posted here is uploaded once. */
    val uploadRequest = MutableLiveData<RequestFileUpload>()

    /** LOADING, then SUCCESS with the stored image's url or ERROR, for each avatar upload. */
    val upload: LiveData<Any?> = uploadRequest.switchMap { request ->
        @Suppress("UNCHECKED_CAST")
        uploadRepository.uploadImage(request) as LiveData<Any?>
    }

    /** The picture file the camera or gallery pick writes to, until it is uploaded or dropped. */
    @set:JvmName("assignTempFile")
    var tempFile: File? = null

    /** The same file as [tempFile]. */
    var tempImageFile: File?
        get() = tempFile
        set(value) {
            tempFile = value
        }

    fun setTempFile(file: File?) {
        tempFile = file
    }
}
