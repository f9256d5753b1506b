package app.community

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * A screen that shows styled snackbars: color is a color resource for the background, modifier
 * may add to the snackbar before it is shown, anchorView keeps it above a bottom bar, and duration
 * 0 means five seconds.
 */
interface SnackbarHost {
    fun showSnackbar(
        message: String,
        color: Int,
        modifier: (Snackbar) -> Unit,
        anchorView: View?,
        duration: Int
    )
}
