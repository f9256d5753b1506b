package webvideo

import android.view.View

/**
 * Posted 3500 ms after the page finished loading: hides the controls cover shown while the page
 * loads, once the fragment still has its view.
 */
class PlayerTask(private val fragment: WebVideoPlayerFragment, private val kind: Int) : Runnable {

    override fun run() {
        if (fragment.view == null) return
        fragment.getBinding().controls.visibility = View.GONE
    }
}
