/*
 * Casts the argument to u0.h_2 and passes it to the static l together with a StoryPagerItem that
 * receives all ten constructor arguments unchanged, so each page item sees the same scope, view
 * model, seen list and holders.
 */
package app.stories2

import L0.d0_2
import L0.h0_2
import android.content.Context
import app.request.RequestViewModel
import br.com.alvebex.core.domain.stories.StoryItem

class StoryListContent(
    private val event: w0.d_2,
    private val index: Int,
    private val stories: List<StoryItem>,
    private val data: Zg.c_2,
    private val viewModel: RequestViewModel,
    private val context: Context,
    private val parameter: d0_2<List<Int>>,
    private val key: h0_2,
    private val event1: h0_2,
    private val event2: () -> Unit
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        u0.h_2.l(obj as u0.h_2, T0.b_2(-326844129, StoryPagerItem(event, index, stories, data, viewModel, context, parameter, key, event1, event2), true))
        return Unit
    }
}
