/*
 * Collects a flow built from a mode-2 ProviderAction over the store's state into a
 * StoryIdCollector bound to this story id and the shared holders, which acts only when an emitted
 * value equals that id.
 */
package app.stories2

import L0.d0_2
import L0.h0_2
import android.content.Context
import app.anim.ProviderAction
import app.request.RequestViewModel
import br.com.alvebex.core.domain.stories.StoryItem

suspend fun storyWatchCoroutine(
    store: w0.d_2,
    storyId: Int,
    storyStateList: d0_2<StoryItem>,
    data: Zg.c_2,
    currentStoryId: h0_2,
    viewsCountState: h0_2,
    parameter: d0_2<List<Int>>,
    viewModel: RequestViewModel,
    context: Context
) {
    Xg.V_2.j(L0.d_2.X(ProviderAction(store.state, 2))).collect(StoryIdCollector(storyId, storyStateList, data, currentStoryId, viewsCountState, parameter, viewModel, context))
}
