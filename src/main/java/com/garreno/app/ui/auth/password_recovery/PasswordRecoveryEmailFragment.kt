/*
 * Collects an email address on the first password-recovery screen and passes it to the next
 * screen. onCreateView inflates the layout and stores it in the inherited binding field, which
 * getBinding casts back. onViewCreated then sets up back navigation, live validation through
 * JsDialogListener, and a submit check. The check either navigates with the text under the "email"
 * key or puts an error on the input layout.
 */
package com.garreno.app.ui.auth.password_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui3.BaseFragment
import app.ui3.binding
import com.garreno.app.R
import com.garreno.app.databinding.PasswordRecoveryEmailFragmentBinding
import validation.JsDialogListener

class PasswordRecoveryEmailFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = PasswordRecoveryEmailFragmentBinding.inflate(inflater, container, false)
        inflate.let { binding = it }
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().backIcon.setOnClickListener { finish() }

        // Adicionar validação em tempo real
        getBinding().inputField.addTextChangedListener(
            JsDialogListener(getBinding().inputLayout) { _, input ->
                    hasEmail(input)
            }
        )

        getBinding().submitButton.setOnClickListener {
            // Navigation happens only when isEmail accepts the current text. Otherwise the error
            // stays on inputLayout, not on the field.
            if (isEmail(getBinding().inputField.text)) {
                launch(R.id.action_passwordRecoveryEmailFragment_to_passwordRecoveryInfosFragment, Bundle().apply { putString("email", getBinding().inputField.text.toString()) })
            }
            else {
                getBinding().inputLayout.error = "Email inválido"
            }
        }
    }

    fun getBinding(): PasswordRecoveryEmailFragmentBinding {
        // Valid only after onCreateView has stored this fragment's binding.
        return binding as PasswordRecoveryEmailFragmentBinding
    }
}
