package util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Small helpers for fragments. */
object FragmentUtils {

    /** A query was submitted: the keyboard goes away and the field loses the focus. */
    fun onQuerySubmitted(fragment: Fragment) {
        val view = fragment.view ?: return
        val focused = view.findFocus() ?: view
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focused.windowToken, 0)
        focused.clearFocus()
    }
}
