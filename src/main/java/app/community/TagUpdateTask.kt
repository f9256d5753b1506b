/*
 * Runnable that applies a chosen tag to the fragment; BundleResultHandler mode 0 posts it with a
 * one-second delay. A private tag opens its own tag screen only on first load and only outside
 * PrivateTagPostsFragment, and clearing isFirstLoad keeps this from repeating. A public tag stores
 * its id as pendingPosition and calls clearPosts. In any other case, including a null private
 * flag, mode 0 calls clearPosts(true), while other modes stop paging and empty the list.
 */
package app.community

import com.garreno.persistence.model.CommunityTag

class TagUpdateTask(
    val tag: CommunityTag,
    val fragment: CommunityFragment2,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (tag.private == true && fragment.javaClass.simpleName != "PrivateTagPostsFragment" && fragment.isFirstLoad) {
                    fragment.openTagPosts(tag, false)
                    fragment.isFirstLoad = false
                } else if (tag.private == false) {
                    // A missing id becomes -1, which is then passed on as clearPosts(false).
                    val id = tag.id ?: -1
                    fragment.pendingPosition = id
                    fragment.isFirstLoad = true
                    fragment.clearPosts(id != -1)
                } else {
                    fragment.clearPosts(true)
                }
            }
            else -> {
                if (tag.private == true && fragment.javaClass.simpleName != "PrivateTagPostsFragment" && fragment.isFirstLoad) {
                    fragment.openTagPosts(tag, false)
                    fragment.isFirstLoad = false
                } else if (tag.private == false) {
                    val id = tag.id ?: -1
                    fragment.pendingPosition = id
                    fragment.isFirstLoad = true
                    fragment.clearPosts(id != -1)
                } else {
                    fragment.hasMorePosts = false
                    fragment.closeVideoPlayerAt(fragment.postAdapter.pendingPostId)
                    val adapter = fragment.postAdapter
                    val items = adapter.items
                    // The size is read before clear, so the removal covers every former row: 5
                    // rows give notifyItemRangeRemoved(0, 5).
                    val size = items.size
                    items.clear()
                    adapter.notifyItemRangeRemoved(0, size)
                }
            }
        }
    }
}
