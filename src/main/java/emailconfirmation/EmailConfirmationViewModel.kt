package emailconfirmation

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.data.RemoteSource
import app.data.RepositoryStartContinuation
import app.data.createUser
import app.network.ApiResult
import app.network.LoadState
import com.garreno.persistence.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Email confirmation screen: opens the mail app, asks the backend to send the confirmation email
 * again and fetches the user again to learn whether the email has been confirmed.
 */
class EmailConfirmationViewModel(
    application: Application,
    private val remoteSource: RemoteSource
) : AndroidViewModel(application) {

    /** Every new value fetches the signed-in user from the backend again. */
    val refreshUser = MutableLiveData<Boolean>()

    private val refreshedUser: LiveData<Any?> = refreshUser.switchMap {
        CoroutineLauncher.launch(remoteSource, { RepositoryStartContinuation(remoteSource) }, null, 6)
    }

    /** Emits the fetched user once the backend reports its email as confirmed (verified). */
    val readyToReturn: LiveData<User> = MediatorLiveData<User>().apply {
        addSource(refreshedUser) { value ->
            val result = value as? ApiResult<*>
            if (result?.status == LoadState.SUCCESS) {
                val user = result.body as? User
                if (user?.verified == true) {
                    this.value = user
                }
            }
        }
    }

    /** Opens the device's mail app so the user can find the confirmation email. */
    fun openEmail() {
        val context = getApplication<Application>()
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app installed: there is nothing to open.
        }
    }

    /** Asks the backend to send the confirmation email again. */
    fun resendEmail() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                remoteSource.createUser()
            } catch (e: Exception) {
                // A failed request leaves the screen as it is; the user can try again.
            }
        }
    }
}
