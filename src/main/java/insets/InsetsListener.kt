package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

/**
 * Pads a screen's root by the window insets of the types in [types] (159: status, navigation and
 * system bars, cutout and keyboard), as BaseFragment.applyWindowInsets does for INSETS_ALL. The
 * mask is shared through an IntRef so the screen can change it later. The insets are returned
 * unconsumed so child views still receive them.
 */
class InsetsListener(
    val kind: Int,
    val types: Ref.IntRef,
    val owner: Any?,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(types.element)
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
