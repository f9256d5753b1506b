package app.commands

import androidx.viewpager2.widget.ViewPager2
import com.garreno.app.ui.main.home.HomeFragment

/**
 * Page-change callbacks of the app's pagers; [kind] 4 is the home banner carousel.
 */
class PageChangeHandler(val owner: Any, val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            4 -> {
                val fragment = owner as HomeFragment
                // A manual swipe restarts the auto-advance countdown from its full duration.
                fragment.startHighlightTimer()
                // The card carousel shows the selected highlight, blurred, behind the cards.
                if (fragment.viewModel.appBarType == "carousel_card") {
                    val highlight = fragment.carouselAdapter.currentList.getOrNull(position)
                    val image = highlight?.image_mobile
                    if (!image.isNullOrEmpty()) fragment.loadBackgroundImage(image)
                }
            }
        }
    }
}
