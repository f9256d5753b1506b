package animation

import android.view.View

/**
 * End action of a view's grow animation. kind 1 shrinks the view back to its normal size over 500
 * ms, so grow and shrink together make one pulse; any other kind leaves the view at its grown
 * size.
 */
class ScaleEndAction(
    private val view: View,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> view.animate().setDuration(500L).scaleX(1f).scaleY(1f).start()
            else -> {}
        }
    }
}
