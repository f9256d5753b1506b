package watchers

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands the text to [onChanged] after every change ([kind] tells the call sites apart).
 */
class TextWatcherListener(val onChanged: (CharSequence?) -> Unit, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        onChanged(s)
    }
}
