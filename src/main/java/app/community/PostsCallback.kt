package app.community

/**
 * Feed steps posted to run after the posts list's current layout pass (LiveDataObserver). Kind 0:
 * the first page is in, the feed is refreshed; 1: the pull-to-refresh indicator stops; 2: a page
 * was appended, the loading row and layer go away; 3: the next page is loading, the loading row
 * shows; 4: a page failed, the loading row goes away and the error state shows.
 */
class PostsCallback(val fragment: CommunityFragment2, val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        when (kind) {
            0 -> fragment.onPostsRefreshed()
            1 -> fragment.stopRefreshing()
            2 -> {
                fragment.setLoadingVisible(false)
                fragment.stopRefreshing()
            }
            3 -> fragment.postAdapter.showLoading()
            else -> {
                fragment.postAdapter.removeLoadingItems()
                fragment.setLoadingVisible(false)
                fragment.stopRefreshing()
                fragment.setErrorVisible(fragment.postAdapter.items.isEmpty())
            }
        }
    }
}
