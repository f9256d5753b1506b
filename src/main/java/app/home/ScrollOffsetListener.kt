/*
 * Turns the app bar's offset into a collapse fraction from 0 to 1, where for example an offset of
 * -300 with a range of 600 gives 0.5. Kind 0 uses the fraction to drive header callbacks, the
 * pager's page indicator, the list's top margin and the alpha and visibility of the header views.
 * The other kind stores the fraction on ProductDetailFragment and passes it on. The last scroll
 * range read is kept in totalScrollRange between calls. Only the second kind catches exceptions.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.min
import app.util3.AppUtils.dpToPx
import app.ui.widgets.PageIndicatorDecoration

/**
 * Reacts to the app bar offset: kind 0 fades and moves the header views of HomeFragment,
 * any other kind passes the collapse fraction on to ProductDetailFragment.
 */
class ScrollOffsetListener(val owner: BaseFragment, val kind: Int) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        when(kind){
            0 -> {
                val fragment = owner as HomeFragment
                // Once the fragment is detached, nothing in this kind runs.
                if (!fragment.isAdded) return
                // The range is read on every call that has an app bar, and a range of 0 gives a
                // fraction of 0 instead of dividing.
                if (appBarLayout != null) {
                    totalScrollRange = appBarLayout.totalScrollRange
                }

                // Until an app bar has been seen the range is still -1, which is also treated as
                // fraction 0.
                val fraction = if (totalScrollRange <= 0) 0f else abs(offset).toFloat() / totalScrollRange
                // The expanded and collapsed callbacks fire on every offset change, not only when
                // 0.2 is crossed.
                if ((fraction).toDouble() < 0.2) {
                    fragment.onHeaderExpanded()
                } else fragment.onHeaderCollapsed()

                val pager = fragment.contentView?.findViewById<ViewPager2>(R.id.vp_header)
                // The indicator is looked for only at decoration index 0, which matches the index
                // it is added at and removed from below.
                val hasDecoration = (pager?.itemDecorationCount ?: 0) > 0 && pager?.getItemDecorationAt(0) is PageIndicatorDecoration
                if ((fraction).toDouble() < 0.5) {
                    // expanded
                    if (hasDecoration.not()) {
                        fragment.contentView?.findViewById<ViewPager2>(R.id.vp_header)?.addItemDecoration(PageIndicatorDecoration(), 0)
                    }
                } else {
                    // collapsed
                    if (hasDecoration) {
                        fragment.contentView?.findViewById<ViewPager2>(R.id.vp_header)?.removeItemDecorationAt(0)
                    }
                }

                val recyclerView = fragment.contentView?.findViewById<RecyclerView>(R.id.recylerview_main)
                // Without the list, the current margin is taken as 16 dp, the margin at fraction
                // 0.
                var content_top = recyclerView?.run {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                } ?: dpToPx(16)
                // If dpToPx(16) returns 48, fraction 0.25 gives a target margin of 36 px. A change
                // of 1 px or less is skipped, so layout is updated only for larger steps.
                val newDistance = ((1 - fraction) * dpToPx(16)).toInt()
                if (abs(content_top - newDistance) > 1 && recyclerView != null) {
                    // The params are cast to AppBarLayout.LayoutParams, so the list's parent must
                    // supply that type or this throws.
                    recyclerView.run {
                        (layoutParams as AppBarLayout.LayoutParams).setMargins(
                            (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                            newDistance,
                            (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                        )
                        // Assigning the same params again makes the view request a layout with the
                        // new margin.
                        layoutParams = layoutParams
                    }
                }

                fragment.contentView?.findViewById<TextView>(R.id.tv_title_top)?.apply {
                    // The alpha is 2.5 minus ratio times fraction, capped at 1. With a ratio of 5
                    // the title stays opaque up to fraction 0.3 and reaches 0 at 0.5.
                    alpha = min(1.0, 2.5 - ResourcesCompat.getFloat(fragment.requireContext().resources, R.dimen.title_top_animation_ratio) * fraction).toFloat()
                }
                fragment.contentView?.findViewById<ImageView>(R.id.iv_shadow_top)?.apply {
                    // The shadow grows with the collapse and reaches alpha 1 at a fraction of one
                    // sixth.
                    alpha = 6f * fraction
                }
                pager?.apply {
                    alpha =
                        min(1.0, 2.5 - ResourcesCompat.getFloat(fragment.requireContext().resources, R.dimen.header_slider_animation_ratio) * fraction).toFloat()
                }
                fragment.contentView?.findViewById<TextView>(R.id.tv_pager_indicator)?.apply {
                    alpha =
                        min(1.0, 2.5 - ResourcesCompat.getFloat(fragment.requireContext().resources, R.dimen.header_slider_animation_ratio) * fraction).toFloat()
                }
                fragment.contentView?.findViewById<AppCompatButton>(R.id.btn_menu)?.apply {
                    // The menu buttons use 2.8 instead of 2.5, so with an equal ratio they stay
                    // opaque a little longer than the title and pager.
                    alpha =
                        min(1.0, 2.8 - ResourcesCompat.getFloat(fragment.requireContext().resources, R.dimen.menu_button_animation_ratio) * fraction).toFloat()
                }
                fragment.contentView?.findViewById<AppCompatButton>(R.id.btn_purchases)?.apply {
                    alpha =
                        min(1.0, 2.8 - ResourcesCompat.getFloat(fragment.requireContext().resources, R.dimen.menu_button_animation_ratio) * fraction).toFloat()
                }
                // Past 0.9, the pager and shadow become invisible but keep their space in the
                // layout.
                pager?.visibility = if (fraction > 0.9f) View.INVISIBLE else View.VISIBLE
                fragment.contentView?.findViewById<ImageView>(R.id.iv_shadow_top)?.visibility = if (fraction > 0.9f) View.INVISIBLE else View.VISIBLE
            }
            else -> {
                val fragment = owner as ProductDetailFragment
                // Any exception in this kind is caught and ignored, so nothing is thrown back to
                // the app bar.
                try {
                    if (!fragment.isAdded) return
                    // This kind reads the range from the fragment's binding and ignores the
                    // appBarLayout argument.
                    totalScrollRange = fragment.binding.appBar.appBar.totalScrollRange

                    val fraction = if (totalScrollRange == 0) 0f else abs(offset).toFloat() / totalScrollRange

                    // Changes smaller than 0.01 are dropped, so the fragment is notified only on
                    // visible steps and when fully expanded or collapsed.
                    if (abs(fraction - fragment.appBarFraction) < 0.01 && fraction != 0f && fraction != 1f) return

                    // The stored fraction is the baseline for the next 0.01 comparison.
                    fragment.appBarFraction = fraction
                    fragment.updateHeaderAlpha(fraction)
                } catch (ex: Exception) {
                }
            }
        }
    }

    /**
     * Starts at -1 and keeps the last range read, so kind 0 reuses it when called without an app
     * bar.
     */
    var totalScrollRange = -1

}
