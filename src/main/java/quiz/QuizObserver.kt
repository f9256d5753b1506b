package quiz

import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.network.ApiResult
import app.network.LoadState
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar

/**
 * Observes the answer of the login call for [fragment]. On success the user is kept in the
 * session, screens waiting on "request_key_login" are told, and the sign-in flow closes; an error
 * shows the backend's message. [kind] tells the login screen's observers apart.
 */
class QuizObserver(private val fragment: LoginFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as? ApiResult<*> ?: return
        when (result.status) {
            LoadState.SUCCESS -> {
                val user = result.takeBody<User>() ?: return
                fragment.billingManager.setUser(user)
                val authFragment = fragment.getAuthFragment()
                authFragment?.setFragmentResult("request_key_login", android.os.Bundle())
                authFragment?.setLoggedIn(true)
            }
            LoadState.ERROR -> {
                val message = result.takeError()?.errorMsg ?: return
                val view: View = fragment.view ?: return
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
            }
            else -> Unit
        }
    }
}
