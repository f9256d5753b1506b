package watchers

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher that hands the new text to onChanged after every edit; before, when given, runs
 * ahead of each change.
 */
class TextChangeWatcher(
    private val before: (() -> Unit)?,
    private val onChanged: (String) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        before?.invoke()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        onChanged(s?.toString() ?: "")
    }
}
