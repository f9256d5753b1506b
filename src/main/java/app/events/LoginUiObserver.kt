/*
 * Turns values posted for the login screen into UI state. With action 0 it maps a list of
 * validation errors onto the email and password input layouts. Any other action shows or hides the
 * register button from the billing manager's configs.
 */
package app.events

import android.view.View
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.persistence.model.Configs

class LoginUiObserver(
    private val fragment: LoginFragment,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(
        obj: Any?,
    ) {
        when (action) {
            0 -> {
                // The posted value must be an ArrayList, or this cast throws.
                val errors = obj as ArrayList<Any>
                with(fragment) {
                    // The empty-email error wins over the format error, and a layout's error is
                    // set to null when neither is present.
                    if (errors.contains(viewModel.emailEmptyError)) {
                        loginBinding.inputLayout.error = getString(viewModel.emailEmptyError.second as Int)
                    } else if (errors.contains(viewModel.emailError)) {
                        loginBinding.inputLayout.error = getString(viewModel.emailError.second as Int)
                    } else {
                        loginBinding.inputLayout.error = null
                    }
                    if (errors.contains(viewModel.passwordError)) {
                        loginBinding.inputLayout2.error = getString(viewModel.passwordError.second as Int)
                    } else {
                        loginBinding.inputLayout2.error = null
                    }
                }
            }

            else -> {
                // Visibility comes from billingManager.getConfigs(), and a null result or a null
                // register flag hides the button.
                val configs = obj as Configs?
                fragment.loginBinding.button2.visibility = if (fragment.billingManager.getConfigs()?.register == true) View.VISIBLE
                else View.GONE
            }
        }
    }
}
