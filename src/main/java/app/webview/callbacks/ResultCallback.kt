/*
 * Handles the activity results WebviewFragment waits for, chosen by type. Type 0 is a permission
 * map that resumes a download held in pendingUrl. Type 1 is a permission map that opens the file
 * picker. Any other type is the picker's ActivityResult, whose URIs go to the stored
 * filePathCallback. Both permission branches count the request as granted only when every entry is
 * true, and otherwise show a snackbar on the web view. The result is cast by type, so a mismatched
 * type throws ClassCastException.
 */
package app.webview.callbacks

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.garreno.app.R
import com.garreno.app.utils.webview.WebviewFragment

class ResultCallback(val fragment: WebviewFragment, val type: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (this.type) {
            0 -> {
                val permissionsMap = result as Map<String, Boolean>
                // all on an empty map is true, so a result with no entries counts as granted. A
                // null pendingUrl means nothing is downloaded.
                if (permissionsMap.values.all { it -> it }) {
                    fragment.pendingUrl?.let { fragment.handleDownloadUrl(it) }
                } else {
                    val anchor = fragment.binding.webView
                    Snackbar.make(
                        anchor,
                        fragment.getString(R.string.permission_required),
                        0
                    ).apply {
                        view.setBackgroundColor(ContextCompat.getColor(anchor.context, R.color.md_blue_A400))
                        setTextColor(ContextCompat.getColor(anchor.context, R.color.md_white))
                    }.show()
                }
                return
            }
            1 -> {
                val permissionsMap2 = result as Map<String, Boolean>
                if (permissionsMap2.values.all { it -> it }) {
                    fragment.openFilePicker()
                } else {
                    val anchor = fragment.binding.webView
                    Snackbar.make(
                        anchor,
                        fragment.getString(R.string.permission_required),
                        0
                    ).apply {
                        view.setBackgroundColor(ContextCompat.getColor(anchor.context, R.color.md_blue_A400))
                        setTextColor(ContextCompat.getColor(anchor.context, R.color.md_white))
                    }.show()
                }
                return
            }
            else -> {
                val activityResult = result as ActivityResult
                val intent: Intent? = activityResult.data
                var uris: Array<Uri>? = null
                // -1 is Activity.RESULT_OK. A cancelled or data-less result leaves uris null, and
                // delivering null tells the WebView the file request was cancelled.
                if (intent != null && activityResult.resultCode == -1) {
                    // The single URI from dataString is returned when present; otherwise the
                    // multi-select clip data is read.
                    val dataString = intent.dataString
                    val clipData = intent.clipData
                    if (dataString != null) {
                        uris = arrayOf(Uri.parse(dataString))
                    } else if (clipData != null) {
                        // Example: three files picked with no data string give clipData.itemCount
                        // 3 and an array of three URIs in clip order.
                        uris = Array(clipData.itemCount) { clipData.getItemAt(it).uri }
                    }
                }
                val valueCallback = fragment.filePathCallback
                // Requires filePathCallback to be set, since !! throws NullPointerException
                // otherwise. The field is cleared afterwards so ChromeClient.onShowFileChooser
                // does not cancel an already answered callback.
                valueCallback!!.onReceiveValue(uris)
                fragment.filePathCallback = null
                return
            }
        }
    }
}
