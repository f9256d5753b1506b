package validation

import android.text.Editable
import android.text.TextWatcher
import com.garreno.app.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Validates a form field while it is typed: [isValid] gets the field's layout and the text; when it
 * answers false the layout shows an error, otherwise the error is cleared.
 */
class JsDialogListener(
    private val layout: TextInputLayout,
    private val isValid: (TextInputLayout, String) -> Boolean
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        layout.error = if (isValid(layout, text)) null else layout.context.getString(R.string.invalid_value)
    }
}
