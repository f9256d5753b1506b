/*
 * Applies window insets to the home screen and refreshes the cast icon on cast state changes. The
 * top inset becomes the top margin of the toolbar. The insets are then reported as consumed, so
 * views below this listener get none.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.appbar.MaterialToolbar

class HomeInsetsListener(val fragment: HomeFragment) : OnApplyWindowInsetsListener, CastStateListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // The top of these insets is used as the toolbar's top margin, pushing it below the system
        // bars.
        val statusBars = windowInsets.getInsets(135)
        val homeFragment = fragment
        val toolbar = homeFragment.contentView?.findViewById<MaterialToolbar?>(R.id.topAppBar)
        if (toolbar != null) {
            val layoutParams = toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = statusBars.top
            toolbar.setLayoutParams(layoutParams)
        }
        val contentView = homeFragment.contentView
        if (contentView != null) {
            val viewPager = contentView.findViewById<ViewPager2?>(R.id.banner_carousel)
            if (viewPager != null) {
                val layoutParams2 = viewPager.getLayoutParams() as ViewGroup.MarginLayoutParams
                viewPager.setLayoutParams(layoutParams2)
            }
        }
        // CONSUMED stops the insets from being dispatched to this view's children.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Any cast state change just redraws the cast icon; the new state value is not used.
     */
    override fun onCastStateChanged(i: Int) {
        fragment.updateCastIcon()
    }
}
