package textinput

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher that runs onChanged after every edit; before is called ahead of each change when
 * given.
 */
class TextWatcherAdapter(
    private val before: (() -> Unit)?,
    private val onChanged: (Editable?) -> Unit,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        before?.invoke()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        onChanged(s)
    }
}
