package app.webview.callbacks

import android.content.DialogInterface
import android.webkit.JsResult

/**
 * Answers the page's JavaScript dialog from the native one: kinds 0 (alert) and 2 (confirm) are
 * the positive button and confirm the result, kinds 1 and 3 are the negative button and cancel it.
 */
class JsResultClickListener(private val result: JsResult?, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0, 2 -> result?.confirm()
            else -> result?.cancel()
        }
        dialog?.dismiss()
    }
}
