package ac

import app.data.DeleteAllContinuation
import app.data.SaveUserContinuation
import app.session.CoroutineLauncher
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.User
import functions.ActionHandler

/**
 * Kind 0 saves a user and 1 uploads an image. Any other value launches DeleteAllContinuation and
 * ignores p1.
 */
class ProfileSaveFunction(
    val owner: EditProfileViewModel,
    val kind: Int
) : ActionHandler {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val user = p1 as User
                val remote = owner.remote
                val cont = SaveUserContinuation(remote, user, null)
                // Both coroutine kinds launch on remote with the same arguments, and the launch
                // result is returned to the caller.
                return CoroutineLauncher.launch(remote, cont, null, 6)
            }
            1 -> {
                val request = p1 as RequestFileUpload
                val repo = owner.uploadRepository
                return repo.uploadImage(request)
            }
            else -> {
                val remote = owner.remote
                val cont = DeleteAllContinuation(remote, null)
                return CoroutineLauncher.launch(remote, cont, null, 6)
            }
        }
    }
}
