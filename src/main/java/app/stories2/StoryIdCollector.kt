/*
 * Reacts only to emitted values equal to its storyId, publishing the story's id and view count
 * into two int holders. It then searches the shared seen-id list and launches markStorySeen when
 * the id is absent and the story is not marked viewed. The list is filled by markStorySeen after a
 * successful request, which stops later emits from repeating it.
 */
package app.stories2

import L0.d0_2
import L0.h0_2
import android.content.Context
import app.request.RequestViewModel
import br.com.alvebex.core.domain.stories.StoryItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StoryIdCollector(
    private val storyId: Int,
    private val storyState: d0_2<StoryItem>,
    private val data: Zg.c_2,
    private val currentStoryId: h0_2,
    private val viewsCountState: h0_2,
    private val parameter: d0_2<List<Int>>,
    private val viewModel: RequestViewModel,
    private val context: Context,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if ((value as Number).toInt() == storyId) {
            val storyItem = storyState.value
            val num = storyItem.id
            // A story without an id is skipped, so neither holder changes.
            if (num != null) {
                val id = num.toInt()
                currentStoryId.j(id)
                val storyItem2 = storyState.value
                val viewsCount = storyItem2.viewsCount
                // A missing view count is published as 0.
                val count = viewsCount ?: 0
                viewsCountState.j(count)
                val paramIterator = (parameter.value as Iterable<*>).iterator()
                var param: Any? = null
                // Linear search; param stays null when the id is not in the list.
                while (paramIterator.hasNext()) {
                    val next = paramIterator.next()
                    if (id == (next as Number).toInt()) {
                        param = next
                        break
                    }
                }
                // Marks the story as seen only once and only if it was not viewed yet.
                if (param == null && storyState.value.viewed == false) {
                    // The request runs in its own coroutine, so emit returns without waiting for
                    // the network.
                    data.launch {
                        markStorySeen(viewModel, id, context, parameter)
                    }
                }
            }
        }
    }
}
