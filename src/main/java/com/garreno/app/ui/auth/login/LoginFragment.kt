/*
 * Builds the login form by hand and wires it up. onCreateView checks that every required child
 * view exists, then wraps ten of them in a FormBinding held in the shared binding property, which
 * loginBinding casts back. onViewCreated attaches click listeners and text watchers to those views
 * and subscribes to the view model's validation LiveData and the billing manager's config
 * LiveData, all scoped to the view lifecycle. onResume rereads the current configs and the auth
 * host's back stack to decide which buttons to show. Every later step depends on onCreateView
 * having set the binding.
 */
package com.garreno.app.ui.auth.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui3.BaseFragment
import app.ui3.binding
import app.ui.binding2.FormBinding
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.AuthFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.commands.FunctionObserver
import app.di.DiModuleLambda
import app.events.InputValidationViewModel
import app.events.LoginClickListener
import app.events.LoginUiObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import quiz.QuizObserver
import validation.ValidationTextWatcher

class LoginFragment : BaseFragment() {

  val viewModel: InputValidationViewModel by viewModel()

  private val mainHandler = Handler(Looper.getMainLooper())

  /**
   * This is valid only while binding holds the FormBinding set in onCreateView; any other value
   * makes the cast throw.
   */
  val loginBinding: FormBinding
    get() = binding as FormBinding

  override fun onCreateView(
  inflater: LayoutInflater,
  container: ViewGroup?,
  savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_login, container, false)
    // Id reported when a required view is missing
    var missingId = R.id.email_button
    val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.email_button)
    if (imageView != null) {
      missingId = R.id.extras
      // Some views, such as extras, login_buttons, progress, scroll and logo, are only checked for
      // presence and are not kept in the binding.
      if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.extras) != null) {
        missingId = R.id.password
        val editText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.password)
        if (editText != null) {
          missingId = R.id.password_layout
          val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.password_layout)
          if (inputLayout != null) {
            missingId = R.id.divider
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.divider)
            if (textView != null) {
              missingId = R.id.forgot_button
              val forgotLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.forgot_button)
              if (forgotLayout != null) {
                missingId = R.id.frameLayout2
                val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.frameLayout2)
                if (button != null) {
                  missingId = R.id.login_buttons
                  if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.login_buttons) != null) {
                    // The layout root must be a FrameLayout, or this cast throws.
                    val rootLayout = view as FrameLayout
                    missingId = R.id.progress
                    if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) != null) {
                      missingId = R.id.scroll
                      if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scroll) != null) {
                        missingId = R.id.logo
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.logo) != null) {
                          missingId = R.id.email
                          val editText2 = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.email)
                          if (editText2 != null) {
                            missingId = R.id.email_layout
                            val inputLayout2 = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.email_layout)
                            if (inputLayout2 != null) {
                              missingId = R.id.resend_validation
                              val button2 = ViewBindings.findChildViewById<MaterialButton>(view, R.id.resend_validation)
                              if (button2 != null) {
                                // The arguments are positional, so swapping two views of the same
                                // type would still compile but would attach listeners to the wrong
                                // view.
                                binding = FormBinding(rootLayout, imageView, editText, inputLayout, textView,
                                  forgotLayout, button, editText2, inputLayout2, button2)
                                return loginBinding.root
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // This is reached only when some lookup above returned null.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Each view gets its own LoginClickListener on this fragment, told apart only by the integer
    // passed with it.
    loginBinding.button2.setOnClickListener(LoginClickListener(this, 0))
    // Each text field's watcher reports to its own TextInputLayout.
    loginBinding.editText.addTextChangedListener(ValidationTextWatcher(loginBinding.inputLayout, DiModuleLambda(26)))
    loginBinding.editText2.addTextChangedListener(ValidationTextWatcher(loginBinding.inputLayout2, DiModuleLambda(27)))

    loginBinding.button.setOnClickListener(LoginClickListener(this, 1))

    loginBinding.textView.setOnClickListener(LoginClickListener(this, 2))

    loginBinding.imageView.setOnClickListener(LoginClickListener(this, 3))

    // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and it avoids
    // stacking duplicate observers when the view is recreated.
    viewModel.validationErrors.observe(viewLifecycleOwner, FunctionObserver(16, LoginUiObserver(this, 0)))

    viewModel.validationResult.observe(viewLifecycleOwner, QuizObserver(this, 9))

    billingManager.configLiveData.observe(viewLifecycleOwner, FunctionObserver(16, LoginUiObserver(this, 1)))

    // The as? cast gives null when the host is not MainActivity, and the call is then skipped.
    val activity = requireActivity() as? MainActivity
    activity?.toggleFlagValue()
  }

  override fun onResume() {
    super.onResume()
    val button2: View = loginBinding.button2
    val configs = billingManager.currentConfigs()
    // The register button shows only when configs exist and register is exactly true. A null
    // config or a false value hides it.
    button2.visibility = if (configs?.register == true) View.VISIBLE else View.GONE
    val authFragment = getAuthFragment()
    // The email_button view shows only when the auth host has a previous back stack entry, the
    // same case in which AuthFragment.setLoggedIn pops back instead of navigating to the main
    // screen. On a cold start with nothing behind the auth host, or with no auth host at all, it
    // stays GONE.
    loginBinding.imageView.visibility = if (authFragment == null || authFragment.navController.previousBackStackEntry == null) {
      View.GONE
    } else {
      View.VISIBLE
    }
  }

  fun getAuthFragment(): AuthFragment? {
    // This skips the direct parent and returns the grandparent only if it is an AuthFragment. Any
    // other nesting gives null, which onResume treats as having no previous screen.
    return parentFragment?.parentFragment as? AuthFragment
  }
}
