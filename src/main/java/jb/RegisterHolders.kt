package jb

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import app.network.ApiResult
import app.network.upload.UploadResponse
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.User

/** Clicks of the sign-up screen: 0 the avatar title, 1 the avatar image, 2 the submit button. */
class RegisterClickListener(private val fragment: RegisterFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> fragment.onAvatarClick()
            else -> fragment.onRegisterClick()
        }
    }
}

/**
 * Observers of the sign-up view model: 0 the validation errors, 1 the sign-up answer, 2 the avatar
 * upload answer.
 */
class RegisterFragmentHandler(private val fragment: RegisterFragment, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> fragment.handleErrors(value as ArrayList<FormError>)
            1 -> fragment.handleRegisterResult(value as ApiResult<User>)
            else -> fragment.handleAvatarUpload(value as ApiResult<UploadResponse>)
        }
        return Unit
    }
}

/** Activity results of the sign-up screen: 0 the gallery pick, 1 the camera, 2 the permissions. */
class RegisterResultCallback<O>(private val fragment: RegisterFragment, private val kind: Int) : ActivityResultCallback<O> {
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> fragment.onGalleryResult(result as Uri?)
            1 -> fragment.onCameraResult(result as Boolean)
            else -> fragment.onPermissionsResult(result as Map<String, Boolean>)
        }
    }
}

/** The avatar source options of the sign-up screen (kind 0). */
class CaseSupplier(private val fragment: RegisterFragment, private val kind: Int) : () -> Array<BottomSheetDialogOption> {
    override fun invoke(): Array<BottomSheetDialogOption> = fragment.imageSourceOptions()
}
