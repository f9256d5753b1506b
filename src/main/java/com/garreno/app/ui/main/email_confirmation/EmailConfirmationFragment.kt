/*
 * Shows an email-confirmation screen whose subtitle includes the current user's email, and every
 * way out of it goes through returnResultAndPop. That method posts a fragment result under
 * "request_key_confirm_email" holding the post passed in the navigation arguments, then navigates
 * up. The close icon, the system back button and each readyToReturn emission all take that path.
 * The open-email and resend buttons only hand off to the view model, and each view creation flips
 * its refreshUser flag.
 */
package com.garreno.app.ui.main.email_confirmation

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.ui3.BaseFragment
import app.ui3.binding
import com.garreno.app.R
import com.garreno.app.databinding.EmailConfirmationFragmentBinding
import com.garreno.persistence.model.Post
import emailconfirmation.EmailConfirmationFragmentArgs
import emailconfirmation.EmailConfirmationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailConfirmationFragment : BaseFragment() {

    private val emailViewModelLazy: EmailConfirmationViewModel by viewModel()

    private val args: EmailConfirmationFragmentArgs by navArgs()

    /**
     * The result is set before navigateUp so that it is already stored when the previous
     * destination's listener for this key becomes active. The bundle key is the Post class name,
     * so the receiver must read it with that same key.
     */
    fun returnResultAndPop() {
        setFragmentResult(
            "request_key_confirm_email",
            bundleOf(Post::class.java.name to args.post)
        )
        navController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = EmailConfirmationFragmentBinding.inflate(inflater, container, false)
        return viewBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val user = mainViewModel().currentUser()
        // The string resource is parsed as HTML, so markup in it is rendered. user may be null,
        // and then an empty email goes into the format arguments.
        viewBinding().tvSubtitle.text = Html.fromHtml(
            getString(R.string.email_confirmation_subtitle, user?.email.orEmpty()),
            Html.FROM_HTML_MODE_COMPACT
        )

        // Any emitted value closes the screen, because the value itself is ignored.
        emailViewModelLazy.readyToReturn.observe(viewLifecycleOwner) {
            returnResultAndPop()
        }

        // The callback replaces the default back behaviour, so back also returns the post. It is
        // tied to viewLifecycleOwner and is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            returnResultAndPop()
        }

        viewBinding().ivClose.setOnClickListener { returnResultAndPop() }
        viewBinding().btnOpenEmail.setOnClickListener { emailViewModelLazy.openEmail() }
        viewBinding().btnResendEmail.setOnClickListener { emailViewModelLazy.resendEmail() }

        // Flip the refresh flag: false becomes true, anything else becomes false
        val refreshUser = emailViewModelLazy.refreshUser
        // With null the comparison is false, so null becomes false. The flag takes a different
        // value on each view creation.
        refreshUser.value = refreshUser.value == false
    }

    /**
     * The cast relies on onCreateView having assigned this binding type. Any other value of
     * binding throws ClassCastException.
     */
    fun viewBinding(): EmailConfirmationFragmentBinding =
        binding as EmailConfirmationFragmentBinding
}
