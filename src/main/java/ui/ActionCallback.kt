package ui

import com.google.android.material.snackbar.Snackbar

/**
 * Snackbar modifier passed to SnackbarHost.showSnackbar. The community messages (kinds 20 to 26:
 * saved, share error, report and block confirmations) are plain messages, so the snackbar is
 * shown as built, without an action.
 */
class ActionCallback(val kind: Int) : (Snackbar) -> Unit {
    override fun invoke(snackbar: Snackbar) {
    }
}
