package app.password

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.data.RemoteSource
import app.diff.RepositoryInvoker
import app.network.ApiResult
import app.network.LoadState
import com.garreno.app.R
import com.garreno.persistence.model.User

/**
 * Change password screen. The new password goes to the backend as a user update carrying only the
 * password (RepositoryInvoker kind 3, AppApi.updateUser).
 */
class ChangePasswordViewModel(
    application: Application,
    private val remoteSource: RemoteSource
) : AndroidViewModel(application) {

    /** Each new value sends one update of the signed-in user. */
    val updateRequest = MutableLiveData<User>()

    private val updateResult: LiveData<Any?> = updateRequest.switchMap(RepositoryInvoker(remoteSource, 3))

    /**
     * The message of each finished update: a confirmation on success, the backend's message (or a
     * generic one when it sent none) on failure.
     */
    val response: LiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(updateResult) { value ->
            val result = value as? ApiResult<*> ?: return@addSource
            when (result.status) {
                LoadState.ERROR -> this.value = result.error?.errorMsg
                    ?: getApplication<Application>().getString(R.string.label_error_unknown)
                LoadState.SUCCESS -> this.value = getApplication<Application>().getString(R.string.password_changed)
                else -> {}
            }
        }
    }

    /**
     * Sends [newPassword] as the user's password. The backend's user update takes no current
     * password, so [oldPassword] is only checked for presence by the screen.
     */
    fun changePassword(oldPassword: String, newPassword: String) {
        updateRequest.value = User(password = newPassword)
    }
}
