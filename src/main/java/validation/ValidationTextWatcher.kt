package validation

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Watches a form field: once the text changes, the field's error is cleared and [onChanged] gets
 * the new text.
 */
class ValidationTextWatcher(
    private val layout: TextInputLayout,
    private val onChanged: (String) -> Any?
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        layout.error = null
        onChanged(s?.toString().orEmpty())
    }
}
