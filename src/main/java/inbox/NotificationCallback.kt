package inbox

import android.view.View
import android.widget.LinearLayout
import app.network.ApiResult
import app.network.LoadState
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.persistence.model.Notification

/**
 * Observers of the notifications screen. Kind 0 takes the load result: the list is shown, or the
 * empty panel when there is none, or the error state with its retry button. Kind 1 takes the
 * loading flag: the loading layer shows at once and fades out when loading ends.
 */
class NotificationCallback(val fragment: NotificationsFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (fragment.view == null) return Unit
        val binding = fragment.requireBinding()
        when (kind) {
            0 -> {
                val result = value as ApiResult<*>? ?: return Unit
                when (result.status) {
                    LoadState.SUCCESS -> {
                        val list = result.takeBody<ArrayList<Notification>>() ?: ArrayList()
                        (binding.leadingView.primary as LinearLayout).visibility = View.GONE
                        (binding.dataHolder.container as LinearLayout).visibility =
                            if (list.isEmpty()) View.VISIBLE else View.GONE
                        fragment.adapter.submitList(ArrayList<Any>(list))
                    }
                    LoadState.ERROR -> {
                        (binding.dataHolder.container as LinearLayout).visibility = View.GONE
                        (binding.leadingView.primary as LinearLayout).visibility = View.VISIBLE
                    }
                    LoadState.LOADING -> {
                        (binding.leadingView.primary as LinearLayout).visibility = View.GONE
                    }
                }
            }
            else -> {
                val trailing = binding.trailingView.primary as LinearLayout
                if (value == true) {
                    trailing.clearAnimation()
                    trailing.alpha = 1f
                    trailing.visibility = View.VISIBLE
                } else {
                    fragment.fadeOut()
                }
            }
        }
        return Unit
    }
}
