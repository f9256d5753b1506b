package listeners

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.garreno.app.ui.main.profile.ProfileFragment

/**
 * Moves the profile toolbar below the status bar ([kind] tells the call sites apart); the insets
 * go on to the children unchanged.
 */
class ProfileInsetsListener(val fragment: ProfileFragment, val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        fragment.getBinding().header.toolbar.updatePadding(top = top)
        return insets
    }
}
