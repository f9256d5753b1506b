package inbox

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.garreno.app.ui.main.notifications.NotificationsFragment

/**
 * Buttons of the notifications screen. Kind 0 (the snackbar shown while notifications are off)
 * opens the system's notification settings of this app; kind 1 (the error state's button) loads
 * the notifications again.
 */
class SettingsAction(val fragment: NotificationsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val context = fragment.requireContext()
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                fragment.startActivity(intent)
                // Shown again on the next resume if notifications are still off.
                fragment.snackbar = null
            }
            else -> fragment.getViewModel().refreshFlag.value = true
        }
    }
}
