package app.webview.callbacks

import android.view.View

/**
 * Consumes long presses on the web view so the page's text selection and context menu never open.
 */
class LongPressBlocker : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean = true
}
