/*
 * Routes WebView page callbacks to one of two fragment kinds chosen by type. Type 1 sends console
 * messages to WebVideoPlayerFragment. Type 0 casts the fragment to WebviewFragment to handle
 * JavaScript dialogs, titles and file choosing. Every other pairing falls back to
 * WebChromeClient's defaults. The fragment is cast with as, so a type that does not match the
 * fragment's class throws ClassCastException. File choosing shares state with the fragment: the
 * pending filePathCallback is kept on WebviewFragment and must later be answered, either here or
 * wherever the picker or permission result is handled.
 */
package app.webview.callbacks

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.ui3.BaseFragment
import app.util3.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garreno.app.utils.webview.WebviewFragment
import webvideo.WebVideoPlayerFragment

/**
 * type selects the behaviour callback by callback. A type other than 0 or 1 behaves like a plain
 * WebChromeClient, and type 1 gets the default dialogs, titles and file chooser.
 */
class ChromeClient(val fragment: BaseFragment, val type: Int) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        when (type) {
            1 -> {
                WebVideoPlayerFragment.handleConsoleMessage(fragment as WebVideoPlayerFragment, consoleMessage)
                // Returning false reports the message as not handled by the client, so the
                // WebView's own console handling still applies after the handler has seen it.
                return false
            }
            else -> return super.onConsoleMessage(consoleMessage)
        }
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        when (type) {
            0 -> {
                val webviewFragment = fragment as WebviewFragment
                // The dialog is titled with the page title from binding.webView. Returning true commits this
                // code to answering the JsResult, and the dialog's two listeners do that with
                // kinds 0/1 for alerts and 2/3 for confirms.
                val builder = MaterialAlertDialogBuilder(webviewFragment.requireContext()).setTitle(webviewFragment.binding.webView.title)
                builder.setMessage(message)
                // Not cancelable, so the dialog closes only through the two buttons, whose
                // listeners receive the JsResult; the page script stays waiting until that result
                // is given.
                builder.setCancelable(false)
                builder.setPositiveButton(webviewFragment.getString(2132018265), JsResultClickListener(result, 0))
                builder.setNegativeButton(webviewFragment.getString(2132017319), JsResultClickListener(result, 1))
                builder.show()
                return true
            }
            else -> return super.onJsAlert(view, url, message, result)
        }
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        when (type) {
            0 -> {
                val webviewFragment = fragment as WebviewFragment
                // Same title, message and non-cancelable setup as onJsAlert; only the listener
                // kinds passed to JsResultClickListener differ.
                val builder = MaterialAlertDialogBuilder(webviewFragment.requireContext()).setTitle(webviewFragment.binding.webView.title)
                builder.setMessage(message)
                builder.setCancelable(false)
                builder.setPositiveButton(webviewFragment.getString(2132018265), JsResultClickListener(result, 2))
                builder.setNegativeButton(webviewFragment.getString(2132017319), JsResultClickListener(result, 3))
                builder.show()
                return true
            }
            else -> return super.onJsConfirm(view, url, message, result)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        when (type) {
            0 -> {
                // super runs first for type 0 as well. A null title leaves the action bar
                // untouched.
                super.onReceivedTitle(view, title)
                if (title != null) {
                    val webviewFragment = fragment as WebviewFragment
                    // isAdded skips titles that arrive after the fragment has been removed from
                    // its activity while the page is still reporting.
                    if (webviewFragment.isAdded) {
                        AppUtils.setActionBarTitle(webviewFragment, title)
                    }
                }
            }
            else -> super.onReceivedTitle(view, title)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        when (type) {
            0 -> {
                val webviewFragment = fragment as WebviewFragment
                // Cancel a chooser request that is still pending
                if (webviewFragment.filePathCallback != null) {
                    // Passing null cancels that earlier request, so its page is not left waiting
                    // once the field is overwritten below.
                    webviewFragment.filePathCallback?.onReceiveValue(null)
                    webviewFragment.filePathCallback = null
                }
                // Stored even when null; the picker result handler later reads this same field and
                // delivers to it.
                webviewFragment.filePathCallback = filePathCallback
                val permissions = webviewFragment.permissions
                // With permissions granted, the picker opens now and its Boolean becomes this
                // method's answer. Otherwise the permission request is launched and true is
                // returned, leaving filePathCallback stored for whatever handles the permission
                // result.
                if (webviewFragment.hasPermissions(permissions)) {
                    return webviewFragment.openFilePicker()
                } else {
                    webviewFragment.storagePermissionLauncher.launch(permissions)
                    return true
                }
            }
            else -> return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }
}
