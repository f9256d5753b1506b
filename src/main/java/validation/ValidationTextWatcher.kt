package validation

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Checks the text with [isValid] after every change; an invalid text shows the field's error
 * state, a valid one clears it.
 */
class ValidationTextWatcher(val layout: TextInputLayout, val isValid: (String) -> Boolean) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val valid = isValid(s?.toString() ?: "")
        layout.isErrorEnabled = !valid
        layout.error = if (valid) null else layout.context.getString(com.garreno.app.R.string.error_invalid_field)
    }
}
