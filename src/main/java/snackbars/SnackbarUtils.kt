package snackbars

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {
    /**
     * Shows [snackbar] with [backgroundColor] behind it, its text in the colour resource
     * [textColorRes], placed above [anchor].
     */
    @JvmStatic
    fun showStyled(snackView: View, backgroundColor: Int, anchor: View, textColorRes: Int, snackbar: Snackbar) {
        snackView.setBackgroundColor(backgroundColor)
        snackbar.setTextColor(ContextCompat.getColor(snackView.context, textColorRes))
        snackbar.setAnchorView(anchor)
        snackbar.show()
    }
}
