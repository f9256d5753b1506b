package promo

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.garreno.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The welcome dialog shown on the app's first opening. [show]'s callback runs when the user
 * closes it with its button.
 */
class PromoDialog(private val activity: Activity) {
    private var dialog: AlertDialog? = null

    fun show(onClose: () -> Unit) {
        dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.app_name))
            .setMessage(activity.getString(R.string.promo_welcome_message))
            .setPositiveButton(activity.getString(R.string.understood)) { _, _ -> onClose() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
