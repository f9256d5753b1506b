package app.cast

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.garreno.app.R
import com.google.android.gms.cast.framework.CastContext

/** Helpers for the Google Cast session shared by the screens. */
object CastUtils {

    /** True while a Cast session is connected or connecting. */
    @JvmStatic
    fun isCastConnected(castContext: CastContext): Boolean {
        val session = castContext.sessionManager.currentCastSession ?: return false
        return session.isConnected || session.isConnecting
    }

    @JvmStatic
    fun isConnected(castContext: CastContext): Boolean = isCastConnected(castContext)

    /** Ends the current Cast session, stopping playback on the receiver. */
    @JvmStatic
    fun endSession(castContext: CastContext) {
        castContext.sessionManager.endCurrentSession(true)
    }

    /** Ends the Cast session of the app, if Cast is available on this device. */
    @JvmStatic
    fun stopCasting(context: Context) {
        val castContext = try {
            CastContext.getSharedInstance(context)
        } catch (e: Exception) {
            null
        } ?: return
        endSession(castContext)
    }

    /**
     * Tells the user that the content is already being cast; the positive button runs [onStop]
     * (which stops casting), the negative one only closes the dialog.
     */
    @JvmStatic
    fun showCastErrorDialog(context: Context, onStop: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.cast_error_title)
            .setMessage(R.string.cast_error_message)
            .setPositiveButton(R.string.cast_stop) { dialog, _ ->
                dialog.dismiss()
                onStop()
            }
            .setNegativeButton(R.string.cast_keep) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
