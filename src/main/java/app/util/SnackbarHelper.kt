package app.util

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** Shows a snackbar in the app's colours. */
object SnackbarHelper {
    /**
     * Paints the snackbar's view with backgroundColor, sets its text to the colour resource
     * textColorRes (resolved through anchor's context) and shows it.
     */
    @JvmStatic
    fun show(snackbarView: View, backgroundColor: Int, anchor: View, textColorRes: Int, snackbar: Snackbar) {
        snackbarView.setBackgroundColor(backgroundColor)
        snackbar.setTextColor(ContextCompat.getColor(anchor.context, textColorRes))
        snackbar.show()
    }
}
