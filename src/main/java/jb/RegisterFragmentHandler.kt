/*
 * Reacts to what the registration view model reports. Validation errors are mapped onto the form's
 * input layouts and snackbars. A register result saves the user, logs sign-up analytics and
 * notifies the enclosing AuthFragment. An avatar upload result drives the progress bar, preview
 * and title, and sets avatarUrl. onRegisterClick puts avatarUrl into the request, and it reads the
 * same progress bar to refuse submits during an upload.
 */
package jb

import com.garreno.app.ui.auth.register.RegisterFragment
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.fragment.result.FragmentResultDispatcher
import com.facebook.appevents.AppEventsLogger
import app.network.ApiResult
import app.network.Status
import app.network.upload.UploadResponse
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

// Shows the validation errors of the last submit on their fields.
internal fun RegisterFragment.handleErrors(errors: ArrayList<FormError>) {
    // Each layout's error is set when its error is in the list and cleared otherwise, so a later
    // submit removes stale messages; email errors go on passwordLayout because onRegisterClick
    // reads the email from the password field.
    if (errors.contains(viewModel.emailRequired)) {
        binding.passwordLayout.error =
            getString(viewModel.emailRequired.messageRes)
    } else if (errors.contains(viewModel.emailInvalid)) {
        binding.passwordLayout.error =
            getString(viewModel.emailInvalid.messageRes)
    } else {
        binding.passwordLayout.error = null
    }

    // Likewise, password errors go on codeLayout, name errors on phoneLayout and voucher errors on
    // emailLayout, following the fields onRegisterClick reads them from.
    if (errors.contains(viewModel.passwordRequired)) {
        binding.codeLayout.error =
            getString(viewModel.passwordRequired.messageRes)
    } else {
        binding.codeLayout.error = null
    }

    if (errors.contains(viewModel.nameRequired)) {
        binding.phoneLayout.error =
            getString(viewModel.nameRequired.messageRes)
    } else {
        binding.phoneLayout.error = null
    }

    if (errors.contains(viewModel.voucherInvalid)) {
        binding.emailLayout.error =
            getString(viewModel.voucherInvalid.messageRes)
    } else {
        binding.emailLayout.error = null
    }

    // An upload still in progress has no field, so it is reported by snackbar and can appear
    // together with the field errors.
    if (errors.contains(viewModel.loadingError)) {
        val snackbar = Snackbar.make(
            binding.submitButton,
            getString(viewModel.loadingError.messageRes),
            Snackbar.LENGTH_LONG
        )
        val textColor = ContextCompat.getColor(
            binding.submitButton.context,
            R.color.edm_amber
        )
        val color = ContextCompat.getColor(
            binding.submitButton.context,
            R.color.edm_white
        )
        snackbar.view.setBackgroundColor(textColor)
        snackbar.setTextColor(color)
        snackbar.show()
    }

    // The terms snackbar is only shown when it is the sole error.
    if (errors.contains(viewModel.termsNotAccepted) && errors.size == 1) {
        // Because of the size check, terms combined with any other error, e.g. [nameRequired,
        // termsNotAccepted], shows no terms message at all.
        val snackbar = Snackbar.make(
            binding.submitButton,
            getString(viewModel.termsNotAccepted.messageRes),
            Snackbar.LENGTH_LONG
        )
        val textColor = ContextCompat.getColor(
            binding.submitButton.context,
            R.color.edm_amber
        )
        val color = ContextCompat.getColor(
            binding.submitButton.context,
            R.color.edm_white
        )
        snackbar.view.setBackgroundColor(textColor)
        snackbar.setTextColor(color)
        snackbar.show()
    }
}

internal fun RegisterFragment.handleRegisterResult(
    result: ApiResult<User>
) {
    when (result.status) {
        Status.SUCCESS -> {
            // The body is saved as the session user before the activity refreshes its counter and
            // saves its enrollment token.
            sessionManager.saveUser(result.body)
            // The body, which holds user data, is logged only when a Timber tree is planted.
            if (Timber.treeCount > 0) {
                Timber.d(result.body.toString())
            }
            (requireActivity() as MainActivity).refreshCounter()
            (requireActivity() as MainActivity).saveEnrollmentToken()

            // Two sign-up events are sent: a Facebook completed-registration event with value 0.0
            // and BRL currency, and a Firebase sign_up event.
            val analytics = analyticsTracker
            val facebookParams = Bundle()
            facebookParams.putString("fb_registration_method", "email")
            facebookParams.putString("origin", "app")
            facebookParams.putString("fb_currency", "BRL")
            AppEventsLogger.newLogger(requireContext()).logEvent("fb_mobile_complete_registration", 0.0, facebookParams)
            val firebaseParams = Bundle()
            firebaseParams.putString("origin", "app")
            firebaseParams.putString("method", "Android")
            analytics.firebaseAnalytics.logEvent("sign_up", firebaseParams)

            // The temporary avatar files are removed once registration succeeds.
            clearTempFiles()

            // The AuthFragment is looked up two levels up; if the fragment sits anywhere else,
            // both the isRegistered result under request_key_login and setLoggedIn are skipped
            // without error.
            val authFragment = parentFragment?.parentFragment as? AuthFragment
            if (authFragment != null) {
                FragmentResultDispatcher.dispatch(
                    bundleOf("isRegistered" to true),
                    authFragment,
                    "request_key_login"
                )
            }
            (parentFragment?.parentFragment as? AuthFragment)?.setLoggedIn(true)
        }

        // scrollView is shown on error and while loading. Success leaves its visibility as
        // it is.
        Status.ERROR -> {
            binding.scrollView.visibility = View.VISIBLE
            // A null or empty server message falls back to the generic unknown-error text.
            val errorMessage = result.error?.errorMsg?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.label_error_unknown)

            // Create and show the snackbar
            val snackbar = Snackbar.make(
                binding.scrollView,
                errorMessage.toString(),
                Snackbar.LENGTH_LONG
            )
            val backgroundColor = ContextCompat.getColor(
                binding.scrollView.context,
                R.color.edm_amber
            )
            snackbar.view.setBackgroundColor(backgroundColor)
            snackbar.setTextColor(
                ContextCompat.getColor(binding.scrollView.context, R.color.edm_white)
            )
            snackbar.show()
        }

        Status.LOADING -> {
            binding.scrollView.visibility = View.VISIBLE
        }
    }
}

internal fun RegisterFragment.handleAvatarUpload(
    result: ApiResult<UploadResponse>
) {
    when (result.status) {
        Status.SUCCESS -> {
            val body = result.body
            // A SUCCESS without a url counts as a failure: the file and url are dropped and the
            // default avatar is restored, so a later register request carries a null photo_url.
            if (body?.url.isNullOrEmpty()) {
                avatarUrl = null
                avatarFile = null
                binding.progressBar.visibility = View.GONE
                AppUtils.loadImageResource(
                    binding.imageView,
                    R.drawable.ic_avatar_default,
                    true
                )
                val snackbar = Snackbar.make(
                    binding.imageView,
                    getString(R.string.label_error_unknown),
                    Snackbar.LENGTH_SHORT
                )
                val textColor = ContextCompat.getColor(
                    binding.imageView.context,
                    R.color.edm_palete_5
                )
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(textColor)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(binding.imageView.context, R.color.edm_snackbar_text)
                )
                snackbar.setTextColor(
                    ContextCompat.getColor(binding.imageView.context, R.color.edm_snackbar_text)
                )
                val textView = snackbarView.findViewById<Button>(
                    com.google.android.material.R.id.snackbar_action
                )
                // The safe call covers findViewById returning null for the action button.
                textView?.background = null
                snackbar.show()

                binding.title.text = getString(R.string.txt_avatar_select)
            } else {
                // The preview shows the local compressed file, not the uploaded url; avatarUrl is
                // only set here, so a photo reaches the request only after a successful upload.
                binding.progressBar.visibility = View.GONE
                AppUtils.loadImageFile(
                    binding.imageView,
                    avatarFile
                )
                avatarUrl = body?.url
                val myMessage = getString(R.string.txt_avatar_chosen)
                binding.title.text = myMessage
            }
        }

        Status.ERROR -> {
            // An error leaves avatarUrl and avatarFile as they were, so a url from an earlier
            // successful upload is still sent.
            binding.progressBar.visibility = View.GONE
            AppUtils.loadImageResource(
                binding.imageView,
                R.drawable.ic_avatar_default,
                true
            )
            val snackbar = Snackbar.make(
                binding.imageView,
                getString(R.string.label_error_unknown),
                Snackbar.LENGTH_LONG
            )
            val backgroundColor = ContextCompat.getColor(
                binding.imageView.context,
                R.color.edm_amber
            )
            snackbar.view.setBackgroundColor(backgroundColor)
            snackbar.setTextColor(
                ContextCompat.getColor(binding.imageView.context, R.color.edm_white)
            )
            snackbar.show()
            binding.title.text = getString(R.string.txt_avatar_select)
        }

        Status.LOADING -> {
            // This visible state is what onRegisterClick turns into loadingError.
            binding.progressBar.visibility = View.VISIBLE
        }
    }
}
