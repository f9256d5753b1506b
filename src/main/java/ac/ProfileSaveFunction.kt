/*
 * Runs one profile request for EditProfileViewModel, with the kind fixed at construction, and
 * returns what the launcher or the repository gives back.
 */
package ac

import app.coroutines.CoroutineLauncher
import app.data.deleteUser
import app.data.updateUser
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.User
import profile.EditProfileViewModel

/**
 * Kind 0 saves a user and 1 uploads an image. Any other value deletes the account and ignores p1.
 */
class ProfileSaveFunction(
    val owner: EditProfileViewModel,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val user = p1 as User
                val remote = owner.remote
                // The user is captured in the lambda that CoroutineLauncher runs against remote.
                // The null and 6 are passed on unchanged.
                return CoroutineLauncher.launch(remote, { remote.updateUser(user) }, null, 6)
            }
            1 -> {
                val request = p1 as RequestFileUpload
                val repo = owner.uploadRepository
                return repo.uploadImage(request)
            }
            else -> {
                val remote = owner.remote
                return CoroutineLauncher.launch(remote, { remote.deleteUser() }, null, 6)
            }
        }
    }
}
