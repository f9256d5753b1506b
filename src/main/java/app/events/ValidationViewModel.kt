package app.events

import androidx.lifecycle.LiveData
import app.coroutines.CoroutineLauncher
import app.data.LoginRequestContinuation
import com.garreno.persistence.model.LoginRequest

/**
 * The switchMap step of InputValidationViewModel: each LoginRequest posted to emailInput (kind 0)
 * starts the login call and gives its result LiveData (LOADING, then SUCCESS or ERROR).
 */
class ValidationViewModel(
    private val viewModel: InputValidationViewModel,
    private val kind: Int
) : (Any?) -> LiveData<Any?> {
    override fun invoke(arg: Any?): LiveData<Any?> {
        val repository = viewModel.remoteSource
        val request = arg as LoginRequest
        return CoroutineLauncher.launch(repository, { LoginRequestContinuation(repository, request) }, null, 6)
    }
}
