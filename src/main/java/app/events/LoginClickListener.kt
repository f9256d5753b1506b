/*
 * Routes taps on the login screen by action code. Codes 0 and 2 navigate, and code 1 validates the
 * email and password and hands a valid LoginRequest to the view model. Any other code clears the
 * parent's logged-in flag.
 */
package app.events

import android.view.View
import com.garreno.app.R
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.persistence.model.LoginRequest
import androidx.navigation.ActionOnlyNavDirections
import text.StringUtils
import app.util3.AppUtils

class LoginClickListener(
    private val fragment: LoginFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(listener: View) {
        when (action) {
            0 -> {
                fragment.navigateSafely(fragment.navController(), ActionOnlyNavDirections(R.id.forgotPasswordFragment))
            }

            1 -> {
                AppUtils.hideKeyboard(fragment.requireActivity())

                // Only the email is trimmed; the password keeps any leading or trailing spaces.
                val email = StringUtils.trim(fragment.loginBinding.editText.text.toString())
                    .toString()
                val password = fragment.loginBinding.editText2.text.toString()

                val loginRequest = LoginRequest(email, password)

                // Validate the form; the request is only submitted when no errors were found
                with(fragment.viewModel) {
                    val errors = mutableListOf<Any>()

                    // An empty email adds only emailEmptyError, so the format check runs just on
                    // non-empty input.
                    if (loginRequest.email.isNullOrEmpty()) {
                        errors.add(emailEmptyError)
                    } else if (!AppUtils.isValidEmail(loginRequest.email.toString())) {
                        errors.add(emailError)
                    }

                    if (loginRequest.password.isNullOrEmpty()) {
                        errors.add(passwordError)
                    }

                    // The list is posted even when empty, which clears errors shown after an
                    // earlier tap.
                    this.validationErrors.value = errors

                    if (errors.isEmpty()) {
                        fragment.viewModel.emailInput.value = loginRequest
                    }
                }
            }

            2 -> {
                fragment.navigateSafely(fragment.navController(), ActionOnlyNavDirections(R.id.newsFragment))
            }

            else -> {
                // Any code other than 0, 1 or 2 lands here, and the safe call does nothing when
                // getAuthFragment returns null.
                fragment.getAuthFragment()?.setLoggedIn(false)
            }
        }
    }
}
