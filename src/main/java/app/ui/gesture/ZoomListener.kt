package app.ui.gesture

/**
 * Listener told when an image zoom starts and ends. The default one (kind 0, TouchMath.DEFAULT)
 * does nothing.
 */
class ZoomListener(val kind: Int) {
    fun onZoomStarted() {}
    fun onZoomEnded() {}
}
