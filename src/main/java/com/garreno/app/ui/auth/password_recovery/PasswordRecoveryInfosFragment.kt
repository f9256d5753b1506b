/*
 * Shows the result of a password-recovery request by observing the view model's output. It
 * switches the title, icon, message and buttons for the loading, success and error states. The
 * binding is inflated in onCreateView and read through getBinding, so every listener set in
 * onViewCreated depends on that order. The input field gets a mask only under a Brazilian default
 * locale, plus live validation. Errors go through showErrorWithSupport, which picks the secondary
 * button's action from billingManager's configs.
 */
package com.garreno.app.ui.auth.password_recovery

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui3.BaseFragment
import app.ui3.binding
import com.garreno.app.R
import com.garreno.app.databinding.FragmentPasswordRecoveryInfosBinding
import app.format.MaskTextWatcher
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel
import passwordrecovery.PasswordRecoveryInfosFragmentArgs
import passwordrecovery.PasswordRecoveryViewModel
import resultstate.ResultState
import validation.JsDialogListener
import androidx.compose.ui.platform.ViewCompositionStrategy

class PasswordRecoveryInfosFragment : BaseFragment() {
    var infoText: String? = null
    var animateEnabled: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = FragmentPasswordRecoveryInfosBinding.inflate(inflater, container, false)
        inflate.let { binding = it }
        return getBinding().root
    }

    /**
     * Koin supplies the view model, scoped to this fragment. args reads the navigation arguments.
     */
    val viewModel: PasswordRecoveryViewModel by viewModel()
    val args: PasswordRecoveryInfosFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not written after that.
        viewModel
            .output
            .observe(viewLifecycleOwner, Observer { status ->
                when (status) {
                    is ResultState.Loading -> {
                        getBinding().titleView.setVisibility(View.VISIBLE)
                        getBinding().iconView.setVisibility(View.VISIBLE)
                        // Loading clears the title and resets the icon to the lock drawable, so an
                        // earlier message does not remain.
                        getBinding().titleView.text = ""
                        getBinding().iconView.setImageResource(R.drawable.lock)
                    }

                    is ResultState.Success<*> -> {
                        // The icon animates only if its current drawable is Animatable. Otherwise
                        // nothing starts.
                        getBinding().titleView.setVisibility(View.VISIBLE)
                        (getBinding().iconView.drawable as? Animatable)?.start()
                    }

                    is ResultState.Error -> {
                        getBinding().titleView.setVisibility(View.GONE)
                        // The primary button is shown alongside the error. Its click handler hides
                        // the title, message and the button itself again.
                        getBinding().primaryButton.setVisibility(View.VISIBLE)
                        showErrorWithSupport(status.message)
                    }
                }})

        getBinding().iconView.setOnClickListener {
            finish()
        }
        getBinding().actionText.setOnClickListener {
        }

        getBinding().primaryButton.setOnClickListener {
            getBinding().titleView.setVisibility(View.GONE)
            getBinding().messageView.setVisibility(View.GONE)
            getBinding().primaryButton.setVisibility(View.GONE)
        }

        // Only the first entry of the default locale list is checked, case-insensitively. For
        // example, pt-BR gets the mask and pt-PT does not.
        if (LocaleList.getDefault().get(0).country.equals("br", ignoreCase = true)) {
            getBinding().inputField.addTextChangedListener(MaskTextWatcher(getBinding().inputField))
        }

        // Adicionar validação em tempo real
        getBinding().inputField.addTextChangedListener(
            JsDialogListener(getBinding().inputLayout) { _, input ->
                if (isCPF(input) || isEmail(input))
                    // Input that passes isCPF or isEmail must also pass hasCPF or hasEmail. Input
                    // matching neither, such as "abc", yields true.
                    hasCPF(input) || hasEmail(input)
                else true
            }
        )

        // Configurar o ComposeView
        getBinding().composeView.apply {
            // The composition is disposed with the view tree's lifecycle, which follows the
            // fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Height(
                    margin = R.dimen.dp16,
                    index = R.dimen.dp8
                )
            }
        }
    }

    /**
     * The message fills the title. If the configs have a non-empty whatsapp value, the secondary
     * button opens showWhatsapp. A null config or an empty value takes the finish branch.
     */
    fun showErrorWithSupport(message: String?) {
        getBinding().messageView.setVisibility(View.VISIBLE)
        getBinding().closeIcon.setImageResource(2131231556)
        getBinding().titleView.setVisibility(View.VISIBLE)
        getBinding().titleView.text = message
        getBinding().footerText.text = getString(2132018284)
        val config = billingManager.getConfigs()
        if (!config?.whatsapp.isNullOrEmpty()) {
            getBinding().secondaryButton.text = getString(2132017492)
            getBinding().secondaryButton.setOnClickListener {
                showWhatsapp(config)
            }
        } else {
            getBinding().secondaryButton.text = getString(2132018265)
            getBinding().secondaryButton.setOnClickListener {
                finish()
            }
        }
    }

    fun getBinding(): FragmentPasswordRecoveryInfosBinding {
        // Valid only after onCreateView has stored this fragment's binding.
        return binding as FragmentPasswordRecoveryInfosBinding
    }
}
