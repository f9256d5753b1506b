/*
 * Shows a page's fullscreen video view over the whole activity window and undoes it afterwards,
 * while passing console messages to the fragment's playback handler. onShowCustomView saves the
 * window's UI visibility and requested orientation into fields before covering the decor view.
 * onHideCustomView reads those same fields back, so the two calls are expected to alternate.
 */
package webvideo

import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.widget.FrameLayout

class FullscreenChromeClient(val vlastník: WebVideoPlayerFragment) : WebChromeClient() {
    /**
     * Non-null only while a fullscreen view is attached; onShowCustomView checks it to detect a
     * repeat call.
     */
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    var uloženaOrientation = 0
    var uloženaUiVisibility = 0

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val e = vlastník
        WebVideoPlayerFragment.handleConsoleMessage(e, consoleMessage)
        return false
    }

    override fun onHideCustomView() {
        val e = vlastník
        (e.requireActivity().getWindow().getDecorView() as FrameLayout).removeView(customView)
        customView = null
        e.requireActivity().getWindow().getDecorView().setSystemUiVisibility(uloženaUiVisibility)
        e.requireActivity().setRequestedOrientation(uloženaOrientation)
        // The callback must have been stored by onShowCustomView, so hiding with nothing shown
        // throws here; the page is notified only after the window state has been restored.
        val b = customViewCallback!!
        b.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        // A second show while one is active hides the current view and drops the new one instead
        // of stacking two views.
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = view
        val e = vlastník
        uloženaUiVisibility = e.requireActivity().getWindow().getDecorView().systemUiVisibility
        uloženaOrientation = e.requireActivity().requestedOrientation
        customViewCallback = callback
        (e.requireActivity().getWindow().getDecorView() as FrameLayout).addView(customView, FrameLayout.LayoutParams(-1, -1))
        e.requireActivity().getWindow().getDecorView().setSystemUiVisibility(3846)
    }
}
