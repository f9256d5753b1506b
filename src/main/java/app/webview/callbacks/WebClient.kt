/*
 * Reacts to page loading events for one of two fragments, chosen by type. Type 0 casts to
 * WebviewFragment and keeps its action bar title in step with page starts and finishes, and also
 * logs load errors. Other types treat the fragment as WebVideoPlayerFragment: they schedule a
 * PlayerTask after each finished page and set the controls' visibility when a page starts. Type 1
 * also takes over navigation. The request-based override refuses every navigation, while the
 * String-based one loads the URL in the same view itself.
 */
package app.webview.callbacks

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui3.BaseFragment
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.app.utils.webview.WebviewFragment
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import webvideo.PlayerTask
import webvideo.WebVideoPlayerFragment

class WebClient(val fragment: BaseFragment, val type: Int) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        when (type) {
            0 -> {
                super.onPageFinished(view, url)
                val title = view.title
                // A page without a title leaves the action bar as it is, and isAdded skips a
                // fragment no longer attached.
                if (title != null) {
                    val webviewFragment = fragment as WebviewFragment
                    if (webviewFragment.isAdded) {
                        AppUtils.setActionBarTitle(webviewFragment, title)
                    }
                }
            }
            else -> {
                try {
                    val playerFragment = fragment as WebVideoPlayerFragment
                    // PlayerTask kind 2 runs 3500 ms after each page finish on the fragment's
                    // mainHandler. Any exception, including a failed cast, is dropped so this
                    // callback does not throw.
                    playerFragment.mainHandler.postDelayed(PlayerTask(playerFragment, 2), 3500)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (type) {
            0 -> {
                super.onPageStarted(view, url, favicon)
                // Here view.title only gates the update; the text shown is the loading string,
                // later replaced by the real title in onPageFinished or
                // ChromeClient.onReceivedTitle.
                if (view?.title != null) {
                    val webviewFragment = fragment as WebviewFragment
                    if (webviewFragment.isAdded) {
                        AppUtils.setActionBarTitle(
                            webviewFragment,
                            webviewFragment.resources.getString(R.string.loading)
                        )
                    }
                }
            }
            else -> {
                val playerFragment = fragment as WebVideoPlayerFragment
                super.onPageStarted(view, url, favicon)
                try {
                    // The controls are shown while the player is not finished, and gone once it is.
                    playerFragment.getBinding().controls.setVisibility(if (!playerFragment.finished) View.VISIBLE else View.GONE)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        when (type) {
            0 -> {
                super.onReceivedError(view, request, e)
                // If e or its description is null, the logged text is the string "null", because
                // toString is called on the nullable result.
                Firebase.crashlytics.log(e?.description.toString())
            }
            else -> super.onReceivedError(view, request, e)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (type) {
            // Returning true without calling super cancels every navigation for type 1, so this
            // overload never passes the request on to the String overload.
            1 -> return true
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (type) {
            1 -> {
                // Both view and url must be non-null. The URL loads in this same WebView, and true
                // stops the WebView from also handling the navigation itself.
                view!!.loadUrl(url!!)
                return true
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
