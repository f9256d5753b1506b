/*
 * Reacts to LiveData values, each cast to ApiResult, and turns their status into view and paging
 * changes on the community fragment, with the mode fixed at construction choosing which request is
 * followed. Status ordinal 0 is the only case that reads a body; ordinals 1 and 2 only toggle
 * views, queue callbacks or stop paging. Mode 0 refreshes one post, mode 1 handles the first page
 * together with stories, mode 2 appends later pages, and any other mode reloads the list after a
 * plain response body. A null or non-ApiResult value makes the first cast throw.
 */
package app.community

import androidx.lifecycle.Observer
import app.network.ApiResult
import br.com.alvebex.core.domain.stories.Story
import br.com.alvebex.core.domain.stories.StoryItem
import okhttp3.ResponseBody
import paging.PostsPage
import ui.ActionCallback
import com.garreno.persistence.model.Post

class LiveDataObserver(
    val fragment: CommunityFragment2,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        val apiResult = result as ApiResult<*>
        when (mode) {
            0 -> {
                val status = apiResult.status
                val i = status.ordinal
                if (i == 0) {
                    // The body is checked through takeBody and then cast and checked again, so the
                    // adapter and views change only when a Post is actually present.
                    if (apiResult.takeBody<Post>() != null) {
                        val post = apiResult.body as Post?
                        if (post != null) {
                            fragment.postAdapter.replaceItem(post, true, false)
                            fragment.setLoadingVisible(false)
                            fragment.setErrorVisible(false)
                            fragment.stopRefreshing()
                        }
                    }
                } else if (i == 1) {
                    fragment.postAdapter.removeLoadingItems()
                    fragment.setLoadingVisible(false)
                    fragment.setErrorVisible(true)
                    fragment.stopRefreshing()
                } else if (i == 2) {
                    fragment.setLoadingVisible(true)
                    fragment.setErrorVisible(false)
                    fragment.stopRefreshing()
                }
            }
            1 -> {
                val status = apiResult.status
                val i = status.ordinal
                if (i == 0) {
                    val pageResponse = apiResult.takeBody<PostsPage>()
                    if (pageResponse != null) {
                        // Callbacks with modes 0 and 1 are queued on the list before this page's
                        // stories and posts are applied.
                        fragment.postToList(PostsCallback(fragment, 0))
                        fragment.postToList(PostsCallback(fragment, 1))

                        val stories = pageResponse.getStories()
                        val storyList: MutableList<Story>? = if (stories != null) stories.toMutableList() else null

                        if (storyList != null) {
                            if (fragment.storiesView != null) {
                                // With an empty story list and nothing shown yet, the adapter gets
                                // an empty list before the diff runs; otherwise the diff runs
                                // first and the new stories are set after it.
                                if (storyList.isEmpty() && !fragment.getStoriesAdapter().hasItems) {
                                    fragment.getStoriesAdapter().setItems(ArrayList())
                                    fragment.getStoriesAdapter().applyDiff(fragment.storiesView)
                                } else {
                                    fragment.getStoriesAdapter().applyDiff(fragment.storiesView)
                                    fragment.getStoriesAdapter().setItems(ArrayList(storyList.toMutableList()))
                                }
                            }

                            val selectedStoryId = fragment.storyId
                            // isPrivate works as a one-shot flag: it is set before the viewer
                            // opens, so later pages carrying the same storyId do not open it
                            // again, and a storyId of null or 0 never opens it.
                            if (selectedStoryId != null && selectedStoryId > 0 && storyList.isNotEmpty() && !fragment.isPrivate) {
                                fragment.isPrivate = true

                                // Open the stories viewer at the story that holds the selected item
                                var targetIndex = -1
                                // Example: storyId 42 with story A holding items 10 and 11 and
                                // story B holding item 42 gives targetIndex 1; if no story holds
                                // 42, the viewer starts at index 0.
                                for (index in storyList.indices) {
                                    val lastStories = storyList[index].lastStories
                                    var foundItem: StoryItem? = null
                                    for (storyItem in lastStories) {
                                        if (storyItem.id == selectedStoryId) {
                                            foundItem = storyItem
                                            break
                                        }
                                    }
                                    if (foundItem != null) {
                                        targetIndex = index
                                        break
                                    }
                                }

                                val startIndex = if (targetIndex < 0) 0 else targetIndex
                                fragment.openStories(startIndex, storyList.toTypedArray())
                            }
                        }

                        fragment.appendPosts(pageResponse.getPosts())
                        // Set only after a page with a body arrives; error and ordinal 2 results
                        // leave it as it was.
                        fragment.isStoriesLoaded = true
                    }
                } else if (i == 1) {
                    fragment.postAdapter.removeLoadingItems()
                    fragment.setLoadingVisible(false)
                    fragment.setErrorVisible(true)
                    fragment.stopRefreshing()
                } else if (i == 2) {
                    // In this mode ordinal 2 ends paging rather than showing the loader as modes 0
                    // and 3 do.
                    fragment.hasMorePosts = false
                    fragment.setErrorVisible(false)
                    fragment.stopRefreshing()
                }
            }
            2 -> {
                val status = apiResult.status
                val i = status.ordinal
                if (i == 0) {
                    val pageResponse = apiResult.takeBody<PostsPage>()
                    if (pageResponse != null) {
                        fragment.postToList(PostsCallback(fragment, 2))
                        fragment.appendPosts(pageResponse.getPosts())
                    }
                } else if (i == 1) {
                    // Mode 2 signals errors and the end of the list through callbacks 4 and 3
                    // instead of the error view.
                    fragment.postToList(PostsCallback(fragment, 4))
                } else if (i == 2) {
                    fragment.postToList(PostsCallback(fragment, 3))
                    fragment.hasMorePosts = false
                }
            }
            else -> {
                val status = apiResult.status
                val i = status.ordinal
                if (i == 0) {
                    val body = apiResult.takeBody<ResponseBody>()
                    if (body != null) {
                        // Any non-null body counts as success and leads to clearPosts(false).
                        fragment.clearPosts(false)
                    }
                } else if (i == 1) {
                    fragment.setLoadingVisible(false)
                    val baseCommunityListeners = fragment.baseCommunityListeners
                    val string = fragment.getString(2132017642)
                    val actionCallback = ActionCallback(20)
                    val snackbarContainer = fragment.mainFragment?.binding?.bottomNav
                    // This snackbar keeps the default background (color 0) and the default
                    // duration.
                    baseCommunityListeners.showSnackbar(string, 0, actionCallback, snackbarContainer, 0)
                } else if (i == 2) {
                    fragment.setLoadingVisible(true)
                }
            }
        }
    }
}
