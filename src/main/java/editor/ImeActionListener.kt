/*
 * Turns a keyboard action in a text field into one search call, then hides the soft keyboard.
 */
package editor

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * Runs [onSearch] when the keyboard's search (or done) key is pressed in [field], then hides the
 * keyboard.
 */
class ImeActionListener(val onSearch: () -> Unit, val field: TextView) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A hardware enter counts only on key down, so the matching key-up does not search again.
        val isSearch = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        // Returning false leaves other actions to the default handling.
        if (!isSearch) return false
        onSearch()
        val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(field.windowToken, 0)
        return true
    }
}
