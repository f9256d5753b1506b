package dialogs

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A Material dialog with the app's defaults: [positive] runs [onConfirm] (if any) and closes it;
 * [negative], when given, only closes it.
 */
fun Context.showDialogWithDefaults(
    title: String,
    message: String,
    positive: String,
    negative: String? = null,
    onConfirm: (() -> Unit)? = null
) {
    val builder = MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive) { dialog, _ ->
            dialog.dismiss()
            onConfirm?.invoke()
        }
    if (negative != null) {
        builder.setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }
    }
    builder.show()
}
