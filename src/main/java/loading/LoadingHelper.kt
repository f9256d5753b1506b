package loading

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Shows a centred progress indicator in [container] from creation until [dismiss].
 */
class LoadingHelper(val container: ViewGroup) {

    private var progress: ProgressBar? = ProgressBar(container.context).also { bar ->
        bar.isIndeterminate = true
        container.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        container.visibility = View.VISIBLE
    }

    /** Removes the indicator; a second call does nothing. */
    fun dismiss() {
        val bar = progress ?: return
        container.removeView(bar)
        container.visibility = View.GONE
        progress = null
    }
}
