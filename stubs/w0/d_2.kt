// Stand-in for R8's w0.d_2, androidx.compose.foundation.pager.PagerState: j is currentPage.
package w0

import androidx.compose.foundation.pager.PagerState

class d_2(val state: PagerState) {
    fun j(): Int = state.currentPage

    // g steps the pager to a page (the built story pager moves pages with animateScrollToPage).
    suspend fun g(page: Int) = state.animateScrollToPage(page)
}
