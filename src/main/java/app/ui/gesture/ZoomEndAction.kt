package app.ui.gesture

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Runs when the zoomed copy has animated back: removes the copy and the dimmed background from
 * the decor view, shows the original view again, restores the system bars and returns the
 * listener to idle.
 */
class ZoomEndAction(private val listener: ImageZoomDragListener) : Runnable {
    override fun run() {
        val decor = (listener.host.activity as Activity?)?.window?.decorView as ViewGroup?
        if (decor != null) {
            listener.backgroundView?.let { decor.removeView(it) }
            listener.snapshotView?.let { decor.removeView(it) }
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        listener.target.visibility = View.VISIBLE
        listener.snapshotView = null
        listener.animating = false
        listener.mode = 0
        listener.sentinel.onZoomEnded()
    }
}
