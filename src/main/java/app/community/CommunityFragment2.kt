package app.community

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import app.commands.FunctionObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import br.com.alvebex.core.domain.stories.Stories
import br.com.alvebex.core.domain.stories.Story
import app.navigation2.ActionNavigator
import app.priratro.SduiUrlBuilder
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import webvideo.WebVideoPlayerFragment

/**
 * Base of the community feed screens (CommunityFragment and PrivateTagPostsFragment): the feed
 * view model, the posts adapter, the selected tag, the inline video player of a feed card and
 * the hooks the screens override to show loading, error and empty states. Used as is, it is the
 * feed without a view of its own.
 */
open class CommunityFragment2 : BaseFragment(), SnackbarHost, ActionHost, CommunityCallbacks {

    val viewModel: CommunityViewModel by viewModel()

    lateinit var postAdapter: PostsAdapter

    /** Row adapter placed before the posts in the feed's ConcatAdapter (the stories row). */
    var storiesAdapterWrapper: RecyclerView.Adapter<out RecyclerView.ViewHolder> = EmptyRowAdapter()

    /** Paging listener of the feed list, registered while the screen is started. */
    var receiver: RecyclerView.OnScrollListener? = null

    /** Paging listener of the private tag list. */
    var storyRouter: RecyclerView.OnScrollListener? = null

    /** Tag whose posts the feed shows; null shows all tags. */
    override var currentTag: CommunityTag? = null

    /** Story to open on the first resume, from the "story_id" argument. */
    var storyId: Int? = null

    /** True once a private tag was opened or an expired story was reported. */
    var isPrivate = false

    var isFirstLoad = true

    /** False once a page came back shorter than a full page. */
    var hasMorePosts = true

    /** The stories row is loaded (or absent), so paging may start. */
    var isStoriesLoaded = true

    /** The stories row view above the feed; null while the screen shows none. */
    var storiesView: View? = null

    /** The stories the row shows. */
    val storiesRow = StoriesRow(this) { index, stories -> openStories(index, stories) }

    /** The stories row's data, under the name the feed observers use. */
    fun getStoriesAdapter(): StoriesRow = storiesRow

    override fun findMainFragment(): MainFragment? = mainFragment

    var selectedPosition: Int? = null

    var pendingPosition: Int? = null

    /** The session while the screen is started; cleared in onStop. */
    var userSession: Any? = null

    /** Receives the snackbars of the feed's listeners; the screens set it to themselves. */
    lateinit var baseCommunityListeners: SnackbarHost

    /** Embedded player of the feed card whose video is playing. */
    var videoPlayerFragment: WebVideoPlayerFragment? = null

    val mainHandler = Handler(Looper.getMainLooper())
    val mHandler: Handler get() = mainHandler
    val handler: Handler get() = mainHandler

    val workManagerLazy: Lazy<WorkManager> = lazy { WorkManager.getInstance(requireContext()) }
    val navigatorLazy: Lazy<ActionNavigator> = inject()
    val preferencesLazy: Lazy<SduiUrlBuilder> = inject()

    // Hooks of the screens; the base shows nothing.
    open fun onRefreshStarted() {}
    open fun onRefreshFinished() {}
    open fun stopRefreshing() {}
    open fun onPostsEmpty() {}
    open fun onPostsRefreshed() {}
    open fun onPostReported() {}
    open fun onPostDeleted() {}
    open fun setErrorVisible(visible: Boolean) {}
    open fun setLoadingVisible(visible: Boolean) {}
    open fun setStatusVisible(visible: Boolean) {}
    open fun setRightPanelVisible(visible: Boolean) {}
    open fun hideLeftPanel() {}
    open fun hideBanner() {}
    open fun showItemOverlay(position: Int) {}
    open fun showFooter(position: Int) {}
    open fun onSeek(id: Int, progress: Int, fromUser: Boolean) {}

    /** Runs the runnable on the feed list's queue. */
    open fun postToList(runnable: Runnable) {
        view?.post(runnable)
    }

    open fun post(runnable: Runnable) {
        postToList(runnable)
    }

    /**
     * Empties the feed. The base closes the card player and clears the adapter; the screens then
     * request the first page again.
     */
    open fun clearPosts(refreshAll: Boolean) {
        closeVideoPlayerAt(postAdapter.pendingPostId)
        postAdapter.items.clear()
        postAdapter.notifyDataSetChanged()
    }

    /**
     * The screens observe the view model's results here, once their view exists. The feed observes
     * its pages itself; a tag's posts screen gets its pages here.
     */
    open fun observeViewModel() {
        viewModel.shareResult.observe(viewLifecycleOwner) {}
        viewModel.likeResult.observe(viewLifecycleOwner) {}
        viewModel.unlikeResult.observe(viewLifecycleOwner) {}
        // A post deleted or reported from the feed: page 0 again once the backend took it.
        viewModel.deleteResult.observe(viewLifecycleOwner, LiveDataObserver(this, 3))
        viewModel.reportResult.observe(viewLifecycleOwner, LiveDataObserver(this, 3))
        viewModel.voteResult.observe(viewLifecycleOwner, FunctionObserver(8, StateChangeHandler(this, 1)))
        workManagerLazy.value.getWorkInfosForUniqueWorkLiveData("create_post_worker")
            .observe(viewLifecycleOwner, FunctionObserver(8, StateChangeHandler(this, 0)))
        // A created post's tag, and a post changed, deleted, reported or blocked on its detail
        // screen (each screen of the feed takes them over while it is shown).
        setFragmentResultListener("request_key_create_post", BundleResultHandler(this, 0))
        setFragmentResultListener("request_post_detail", BundleResultHandler(this, 1))
        if (this !is com.garreno.app.ui.main.community.CommunityFragment)
            viewModel.postsResult.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
    }

    override fun showSnackbar(
        message: String,
        color: Int,
        modifier: (Snackbar) -> Unit,
        anchorView: View?,
        duration: Int
    ) {
        val root = view ?: return
        val snackbar = Snackbar.make(root, message, if (duration == 0) 5000 else duration)
        modifier.invoke(snackbar)
        // color is a color resource; 0 keeps the default background.
        if (color != 0) snackbar.view.setBackgroundColor(ContextCompat.getColor(root.context, color))
        anchorView?.let { snackbar.setAnchorView(it) }
        snackbar.show()
    }

    /** Opens the create-post flow, carrying the selected tag. */
    fun openCommunityPosts() {
        findNavController().navigate(
            R.id.selectPostTypeFragment,
            bundleOf("CommunityTag" to currentTag)
        )
    }

    /**
     * Adds a page of posts at the end of the feed. A page shorter than a full page (15) is the
     * last one, so paging stops.
     */
    fun appendPosts(posts: ArrayList<Post>?) {
        val page = posts ?: ArrayList()
        postAdapter.removeLoadingItems()
        val start = postAdapter.items.size
        postAdapter.items.addAll(page)
        viewModel.setPosts(ArrayList(postAdapter.items))
        postAdapter.notifyItemRangeInserted(start, page.size)
        hasMorePosts = page.size >= 15
    }

    /** Opens the stories viewer at the story with index startIndex. */
    fun openStories(startIndex: Int, stories: Array<Story>) {
        findNavController().navigate(
            R.id.storiesFragment,
            bundleOf("storiesGroup" to Stories(stories.toList()), "startGroupPosition" to startIndex)
        )
    }

    /** Opens the posts of a private tag; expiredStory tells that screen the story is gone. */
    fun openTagPosts(tag: CommunityTag, expiredStory: Boolean) {
        findNavController().navigate(ActionToPrivateTagPostsArgs(tag, expiredStory, storyId ?: -1))
    }

    /** Opens the post's detail screen, where its action (file, link, paywall) is handled. */
    fun openPostAction(post: Post) {
        findNavController().navigate(ActionToPostDetailArgs(post, -1))
    }

    /**
     * Removes the embedded player of the card at position (if any) and shows that card's footer
     * again. A null position does nothing.
     */
    fun closeVideoPlayerAt(position: Int?) {
        if (position == null) return
        val player = childFragmentManager.findFragmentByTag("video_player_fragment_community")
        if (player != null) {
            childFragmentManager.beginTransaction().remove(player).commitAllowingStateLoss()
        }
        if (this::postAdapter.isInitialized) postAdapter.pendingPostId = null
        showItemOverlay(position)
        showFooter(position)
    }

    fun closeVideoPlayer(position: Int) {
        closeVideoPlayerAt(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        videoPlayerFragment = null
        super.onDestroyView()
    }

    /** Placeholder row adapter with no rows, so the feed's ConcatAdapter always has two parts. */
    class EmptyRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        init {
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun getItemCount(): Int = 0

        override fun getItemId(position: Int): Long = position.toLong()
    }
}
