// Stand-in for R8's u0.w_2, androidx.compose.foundation.lazy.LazyListState: h().m is the list's item count, f scrolls to an item.
package u0

import androidx.compose.foundation.lazy.LazyListState

class w_2(private val state: LazyListState) {
    class LayoutInfo(val m: Int)

    fun h() = LayoutInfo(state.layoutInfo.totalItemsCount)

    companion object {
        @JvmStatic
        suspend fun f(session: w_2, index: Int) = session.state.scrollToItem(index)
    }
}
