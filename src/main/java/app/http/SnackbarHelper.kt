package app.http

import android.view.View
import app.community.SnackbarHost
import com.google.android.material.snackbar.Snackbar

/** SnackbarHost.showSnackbar as the community's listeners call it, with its duration left out. */
object SnackbarHelper {
    /** [defaults] marks the arguments left out (16: the duration, which is then 0, five seconds). */
    @JvmStatic
    fun show(host: SnackbarHost, message: String, color: Int, modifier: (Snackbar) -> Unit, anchorView: View?, defaults: Int) =
        host.showSnackbar(message, color, modifier, anchorView, 0)
}
