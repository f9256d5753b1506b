package passwordrecovery

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.coroutines.CoroutineLauncher
import app.data.RemoteSource
import app.data.resetPassword
import com.garreno.persistence.model.RecoveryPasswordRequest
import kotlinx.coroutines.Dispatchers
import resultstate.ResultState

/**
 * Password recovery info screen: asks the backend once to start the recovery of the account of the
 * address given on the e-mail screen (navigation argument "email"), and publishes the state of
 * that request.
 */
class PasswordRecoveryViewModel(
    private val remoteSource: RemoteSource,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** Loading while the request runs, then Success with the backend's answer or Error. */
    val output: LiveData<ResultState> = liveData(Dispatchers.IO) {
        emit(ResultState.Loading)
        val email = savedStateHandle.get<String>("email")
        try {
            val response = remoteSource.resetPassword(RecoveryPasswordRequest(email))
            if (response.isSuccessful) {
                emit(ResultState.Success(response.body()))
            } else {
                val error = CoroutineLauncher.fromErrorBody(remoteSource, response.errorBody(), response.code())
                emit(ResultState.Error(error.error?.errorMsg))
            }
        } catch (e: Exception) {
            emit(ResultState.Error(e.message))
        }
    }
}
