/*
 * Maps an observed value to a repository call started through CoroutineLauncher and returns the
 * LiveData that launch produces; every branch passes the same null and 6 arguments.
 */
package app.diff

import androidx.lifecycle.LiveData
import app.coroutines.CoroutineLauncher
import app.data.acceptTerms
import app.data.resetPassword
import app.data.RemoteSource
import app.data.RepositoryFetchContinuation
import app.data.updateUser
import app.data.StringKeyContinuation
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.User

// Starts the repository task selected by kind, passing the observed value where the task needs it.
class RepositoryInvoker(val repository: RemoteSource, val kind: Int) : (Any?) -> LiveData<Any?> {
    override fun invoke(arg: Any?): LiveData<Any?> {
        when (kind) {
            // Kinds 0 and 2 cast the value only to check that it is a Boolean or null, then ignore
            // it.
            0 -> { val flag = arg as Boolean?; return CoroutineLauncher.launch(repository, { RepositoryFetchContinuation(repository) }, null, 6) }
            // Kinds 1, 3 and the else branch cast to non-null types, so a null value throws here
            // before anything is launched.
            1 -> { val code = arg as String; return CoroutineLauncher.launch(repository, { StringKeyContinuation(repository, code) }, null, 6) }
            2 -> { val update = arg as Boolean?; return CoroutineLauncher.launch(repository, { repository.acceptTerms() }, null, 6) }
            3 -> { val user = arg as User; return CoroutineLauncher.launch(repository, { repository.updateUser(user) }, null, 6) }
            else -> { val request = arg as RecoveryPasswordRequest; return CoroutineLauncher.launch(repository, { repository.resetPassword(request) }, null, 6) }
        }
    }
}
