package app.casttv

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.data.RemoteSource
import app.data.connectCast
import app.session.UserSession
import com.garreno.app.R
import com.garreno.persistence.model.TVConnectionResponse
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Pairs the Smart TV whose code the user typed with the signed-in user. A pairing the TV confirms
 * (con true) keeps the code as the session's cast key, so lessons can then be played on that TV;
 * otherwise [state] carries the error shown under the code field (the backend's message when it
 * sends one). Koin builds it with (RemoteSource, UserSession).
 */
class CastTVViewModel(
    val remoteSource: RemoteSource,
    val userSession: UserSession,
) : ViewModel(), KoinComponent {

    private val context: Context by inject()

    private val stateData = MutableLiveData<String?>()

    /** The error of the last pairing attempt; null after a confirmed pairing. */
    val state: LiveData<String?> get() = stateData

    fun connect(code: String) {
        viewModelScope.launch {
            val failure = context.getString(R.string.cast_tv_connection_failed)
            try {
                // The user id is read on every attempt, so the current session's user is paired.
                val response = remoteSource.connectCast(code, userSession.getUserId().toString())
                if (response.isSuccessful) {
                    val answer = Gson().fromJson(response.body()?.string(), TVConnectionResponse::class.java)
                    if (answer?.con == true) {
                        userSession.setCastKey(code)
                        stateData.value = null
                    } else {
                        stateData.value = failure
                    }
                } else {
                    val error = CoroutineLauncher.fromErrorBody(remoteSource, response.errorBody(), response.code()).error
                    stateData.value = error?.errorMsg ?: failure
                }
            } catch (e: Exception) {
                stateData.value = failure
            }
        }
    }
}
