package utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard shown for this view's window. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Hides the soft keyboard for the fragment's view, or for the activity's focused view. */
fun Fragment.hideKeyboard() {
    val target = view?.rootView ?: activity?.currentFocus ?: return
    target.hideKeyboard()
}
