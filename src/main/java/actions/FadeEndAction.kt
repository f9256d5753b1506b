package actions

import android.view.View
import android.widget.LinearLayout
import com.garreno.app.ui.main.notifications.NotificationsFragment

/**
 * End action of a fade-out. Kind 25: the notifications screen's loading layer, fully transparent
 * now, is taken out of the layout.
 */
class FadeEndAction(val fragment: NotificationsFragment, val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        when (kind) {
            else -> (fragment.requireBinding().trailingView.primary as LinearLayout).visibility = View.GONE
        }
    }
}
