package homescreen

import com.garreno.app.ui.main.home.HomeFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Follows the home app bar while it collapses ([kind] tells the call sites apart): below a fifth of
 * the scroll range the header counts as expanded, above it as collapsed, and the fragment is told
 * only when that changes.
 */
class AppBarOffsetListener(val fragment: HomeFragment, val kind: Int) : AppBarLayout.OnOffsetChangedListener {

    private var expanded: Boolean? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        if (!fragment.isAdded) return
        val range = appBarLayout.totalScrollRange
        // A range of 0 (nothing to collapse) counts as fully expanded.
        val fraction = if (range == 0) 0f else abs(offset).toFloat() / range
        val nowExpanded = fraction < 0.2f
        if (nowExpanded == expanded) return
        expanded = nowExpanded
        if (nowExpanded) fragment.onHeaderExpanded() else fragment.onHeaderCollapsed()
    }
}
