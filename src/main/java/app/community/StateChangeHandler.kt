/*
 * Callback for two observed sources on the community fragment, chosen by mode. Mode 0 receives a
 * list of WorkInfo and searches it for running work, also requiring the current tag's id among the
 * work tags when the fragment is a PrivateTagPostsFragment. Other modes receive an ApiResult for
 * one post: success puts the returned post back into the adapter, loading changes nothing and
 * error collapses the expanded post. A null list in mode 0 is ignored, while a null ApiResult
 * makes the cast throw.
 */
package app.community

import androidx.work.WorkInfo
import app.network.ApiResult
import app.network.Status
import com.garreno.persistence.model.Post

class StateChangeHandler(
    val fragment: CommunityFragment2,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val list = result as List<*>?
                if (list != null) {
                    // Looks up the running upload work; the match is not used further
                    var loadStatus: WorkInfo?
                    if (fragment.javaClass.simpleName == "PrivateTagPostsFragment") {
                        val iterator = list.iterator()
                        while (true) {
                            if (!iterator.hasNext()) {
                                loadStatus = null
                                break
                            }
                            // Every element is cast to WorkInfo, so any other element type throws.
                            val next = iterator.next() as WorkInfo
                            if (next.state == WorkInfo.State.RUNNING) {
                                // If currentTag is null, its id turns into the text "null", so
                                // only work carrying that text as a tag matches.
                                val tagId = fragment.currentTag?.id.toString()
                                val tags = next.tags
                                if (tags.contains(tagId)) {
                                    loadStatus = next
                                    break
                                }
                            }
                        }
                    } else {
                        val iterator2 = list.iterator()
                        while (true) {
                            if (!iterator2.hasNext()) {
                                loadStatus = null
                                break
                            }
                            val next2 = iterator2.next() as WorkInfo
                            if (next2.state == WorkInfo.State.RUNNING) {
                                loadStatus = next2
                                break
                            }
                        }
                    }
                }
            }
            else -> {
                val apiResult = result as ApiResult<*>
                when (apiResult.status) {
                    Status.SUCCESS -> {
                        val body = apiResult.takeBody() as Post?
                        if (body != null) {
                            // Here replaceItem is called with true as its third argument, where
                            // the other handlers pass false.
                            fragment.postAdapter.replaceItem(body, true, true)
                        }
                    }
                    Status.LOADING -> {
                    }
                    Status.ERROR -> {
                        val adapter = fragment.postAdapter
                        // When no post is expanded, nothing is redrawn.
                        if (adapter.expandedPostId != null) {
                            val items = adapter.items
                            var found: Post? = null
                            for (item in items) {
                                if (item?.id == adapter.expandedPostId) {
                                    found = item
                                    break
                                }
                            }
                            // If no item matched, found is null and indexOf searches for a null
                            // entry, which gives -1 and a full refresh unless the list holds a
                            // null item.
                            val index = items.indexOf(found)
                            // The id is cleared before the adapter is notified, so the rebound
                            // rows no longer see an expanded post.
                            adapter.expandedPostId = null
                            if (index >= 0) {
                                adapter.notifyItemChanged(index)
                            } else {
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }
}
