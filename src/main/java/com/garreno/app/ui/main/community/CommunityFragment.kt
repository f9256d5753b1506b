/*
 * Shows the community feed as one RecyclerView whose ConcatAdapter stacks a stories header, a tag
 * row and the posts, with pull-to-refresh, loading and error views, a toolbar menu and snackbars.
 * onCreateView inflates the binding and registers the menu. onViewCreated builds the adapters
 * once, attaches them and calls observeViewModel, which routes view-model results and create-post
 * work state to callbacks. onResume then picks what to load. selectTag and scrollFeedTo both work
 * on the tag adapter, and scrollFeedTo reaches it through the view holder at feed position 0. Many
 * hooks from the base class are left empty here.
 */
package com.garreno.app.ui.main.community

import app.community.StoryStateCallback
import app.community.StoriesRow
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import app.ui.appbar.CommunityTagAdapter
import app.ui.appbar.TagListAdapter as TagListViewHolder
import br.com.alvebex.core.domain.model.Action
import com.google.android.material.snackbar.Snackbar
import com.garreno.app.R
import com.garreno.app.databinding.CommunityFragmentBinding
import com.garreno.persistence.model.CommunityRequest
import app.commands.FunctionObserver
import app.commands.MultiListener
import app.community.CommunityFragment2 as BaseCommunityFragment
import community.CommunityResultHandler
import app.community.CommunityUpdateRunnable
import app.community.PostItemHolder
import app.community.PostsAdapter
import app.community.SnackbarHost
import app.diff.ItemDiffCallback
import app.diff.MultiTypeAdapter
import app.handlers.ClickHandler
import lists.configureList
import app.network.LoadState
import app.community.LiveDataObserver as PostsCallback
import app.ui3.PostsFragment as InsetsMode
import app.util3.AppUtils
import app.scroll.ScrollListener
import app.ui.widgets.ListEndDecoration

class CommunityFragment : BaseCommunityFragment(), SnackbarHost, MenuProvider {
    // Header adapter followed by the posts adapter
    var concatAdapter: ConcatAdapter? = null
    /**
     * Holds exactly one item, the tag adapter, so the whole tag row renders as a single feed row.
     */
    var tagRowAdapter: MultiTypeAdapter? = null
    /**
     * Its current list is rewritten by selectTag, and its item count bounds scrollFeedTo.
     */
    var tagAdapter: CommunityTagAdapter? = null

    /** A tag id to select once the tags are loaded; -1 when there is none. */
    var pendingTagId: Int = -1

    /**
     * Valid only after onCreateView has assigned viewBinding with a CommunityFragmentBinding.
     */
    val binding: CommunityFragmentBinding
        get() = viewBinding as CommunityFragmentBinding

    override fun onRefreshStarted() {
    }

    override fun onRefreshFinished() {
    }

    /**
     * With refreshAll the posts are emptied, the list jumps to the top and the whole community
     * reloads. Otherwise only a new posts request is issued for the current tag, with a null tag
     * id when none is selected.
     */
    override fun clearPosts(refreshAll: Boolean) {
        super.clearPosts(refreshAll)
        if (refreshAll) {
            viewModel.setPosts(arrayListOf())
            binding.recyclerView.scrollToPosition(0)
            viewModel.loadCommunity()
        } else {
            viewModel.postsRequest.value = CommunityRequest(0, currentTag?.id)
        }
    }

    override fun postToList(runnable: Runnable) {
        binding.recyclerView.post(runnable)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is dropped with the view and does not
     * pile up when a new view calls this again.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.postsResult.observe(viewLifecycleOwner, PostsCallback(this, 1))
        viewModel.tagsResult.observe(viewLifecycleOwner, FunctionObserver(8, CommunityResultHandler(this, 0)))
        viewModel.storyDetails.observe(viewLifecycleOwner, FunctionObserver(8, StoryStateCallback(this, 0)))
        workManagerLazy.value.getWorkInfosForUniqueWorkLiveData("create_post_worker").observe(
            viewLifecycleOwner, FunctionObserver(8, CommunityResultHandler(this, 1))
        )
    }

    override fun onSeek(id: Int, progress: Int, fromUser: Boolean) {
    }

    /**
     * Jumps straight to position 10 when the first visible item is further down, then posts a
     * runnable to run after layout. For example, a first visible item of 40 jumps to 10, while 6
     * causes no jump. Any exception, including a failed LinearLayoutManager cast, is swallowed.
     */
    fun scrollToTopIfFar() {
        try {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstVisibleItemPosition() > 10) {
                binding.recyclerView.scrollToPosition(10)
            }
            binding.recyclerView.post(CommunityUpdateRunnable(this, 2))
        } catch (ignored: Exception) {
        }
    }

    override fun stopRefreshing() {
        binding.refreshLayout.isRefreshing = false
    }

    override fun onPostsEmpty() {
    }

    override fun onPostsRefreshed() {
    }

    override fun onPostReported() {
    }

    override fun onPostDeleted() {
    }

    override fun setErrorVisible(visible: Boolean) {
        // Shows or hides the root of the secondaryList include.
        binding.secondaryList.primary.isVisible = visible
    }


    override fun setLoadingVisible(visible: Boolean) {
        binding.primaryList.primary.isVisible = visible
    }

    /**
     * Does nothing when the row at that position is not bound, for example off-screen, or is not a
     * PostItemHolder.
     */
    override fun showItemOverlay(position: Int) {
        (binding.recyclerView.findViewHolderForAdapterPosition(position) as? PostItemHolder)?.binding?.footerFrame?.isVisible = true
    }


    override fun hideBanner() {
        binding.contentState.container.isGone = true
    }

    // Scrolls the tag row held by the first list item
    fun scrollFeedTo(position: Int) {
        val adapter = concatAdapter ?: return
        if (adapter.itemCount == 0) return
        if (tagAdapter?.itemCount
                ?: 0 <= position
        ) return // Prevent invalid scrolls

        try {
            // The tag row is expected to be the view holder at adapter position 0. If it isn't
            // bound, the cast gives null and nothing scrolls.
            val tagsHolder = binding.recyclerView.findViewHolderForAdapterPosition(0) as? TagListViewHolder
            val layoutManager =
                tagsHolder?.tagData?.secondList?.layoutManager as LinearLayoutManager?

            if (layoutManager != null) {
                // Any position after the first is placed 36dp from the start edge, while position
                // 0 sits flush.
                val offset = if (position > 0) AppUtils.dpToPx(36) else 0
                layoutManager.scrollToPositionWithOffset(position, offset)
            }
        } catch (ignored: Exception) {
        }
    }

    // Marks only the tag with the given id as selected
    fun selectTag(tagId: Int?, onSubmitted: (Int) -> Unit) {
        // A copy is edited because the adapter's current list must not be changed in place.
        val tags = (tagAdapter?.currentList ?: emptyList()).toMutableList()
        var selectedIndex = -1
        // Given tags with ids 3, 5 and 7, where 5 is selected, calling with 7 clears index 1 and
        // selects index 2 with isNew cleared. The callback then gets 2. An id that matches no tag
        // clears every selection and passes -1.
        tags.forEachIndexed { index, tag ->
            if (tag.isSelected == true && tag.id != tagId) {
                tags[index] = tag.copy(isSelected = false)
            } else if (tag.id == tagId) {
                selectedIndex = index
                tags[index] = tag.copy(isSelected = true, isNew = false)
            }
        }
        // The callback runs only once the adapter has taken the new list.
        tagAdapter?.submitList(tags) { onSubmitted(selectedIndex) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDefaultTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = CommunityFragmentBinding.inflate(inflater, container, false)
        // The RESUMED state limits the menu to times when the fragment is resumed, and the view
        // lifecycle owner removes the provider when the view is destroyed.
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Null only when there is no arguments bundle. A bundle without the key yields 0.
        storyId = arguments?.getInt("story_id")
        return binding.root
    }

    override fun onDestroyView() {
        closeVideoPlayerAt(postAdapter.pendingPostId)
        super.onDestroyView()
    }

    override fun onPause() {
        closeVideoPlayerAt(postAdapter.pendingPostId)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The listener is removed before it is added so a repeated resume never registers it
        // twice.
        if (receiver != null) {
            binding.recyclerView.removeOnScrollListener(receiver!!)
            binding.recyclerView.addOnScrollListener(receiver!!)
        }
        // Loading is needed when the view model has no posts, or when it has posts but a fresh
        // adapter shows none. A story id on a non-private screen wins. Otherwise known tags lead
        // to a request for the current tag, and with no tags the whole community loads.
        if (viewModel.posts.isEmpty() || (viewModel.posts.isNotEmpty() && postAdapter.items.size == 0)) {
            if (storyId != null && !isPrivate) viewModel.openedStoryId.value = storyId
            else if (viewModel.tags.isNotEmpty())
                viewModel.postsRequest.value = CommunityRequest(0, currentTag?.id)
            else viewModel.loadCommunity()
        }
    }

    override fun onStop() {
        if (receiver != null) binding.recyclerView.removeOnScrollListener(receiver!!)
        // A null token removes every pending callback and message on the handler.
        mHandler.removeCallbacksAndMessages(null)
        userSession = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseCommunityListeners = this

        setupToolbar(binding.appBar.toolbar, getString(R.string.title_community))
        applyWindowInsets(InsetsMode.INSETS_TOP)

        (binding.contentState.title as TextView).text = getString(R.string.page_state_error_title)
        (binding.contentState.subtitle as TextView).text = getString(R.string.page_state_error_subtitle)


        // The three state views get a 120dp bottom padding.
        binding.secondaryList.primary.setPadding(0, 0, 0, AppUtils.dpToPx(120))
        binding.contentState.container.setPadding(
            0,
            0,
            0,
            AppUtils.dpToPx(120)
        )
        binding.primaryList.primary.setPadding(
            0,
            0,
            0,
            AppUtils.dpToPx(120)
        )

        receiver = ScrollListener(this, 1)

        binding.refreshLayout.setOnRefreshListener(MultiListener(this, 8))
        binding.primaryList.secondary.setOnClickListener(
            ClickHandler(this, 6)
        )

        binding.refreshLayout.setColorSchemeResources(R.color.influencer)
        // With a view cache of zero, rows scrolled off go straight back to the shared pool.
        binding.recyclerView.setItemViewCacheSize(0)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.configureList()
        storiesView = StoriesRow.listView(requireContext(), storiesRow)
        // Guarded so adapters and their data survive view recreation. Only the RecyclerView is new
        // each time.
        if (concatAdapter == null) {

            postAdapter = PostsAdapter(this, lifecycle, billingManager)
            postAdapter.setHasStableIds(true)
            // PREVENT_WHEN_EMPTY holds back scroll-state restoration until the adapter has items.
            postAdapter.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY)

            tagRowAdapter = MultiTypeAdapter(ItemDiffCallback(12), 3)
            tagRowAdapter?.setHasStableIds(true)
            tagRowAdapter?.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY)
            tagAdapter = CommunityTagAdapter(this)
            tagAdapter?.submitList(arrayListOf())
            tagAdapter?.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY)
            tagAdapter?.setHasStableIds(true)
            tagAdapter?.let { tagRowAdapter?.submitList(listOf(it)) }
            // The stories row and the tag row are the feed's first rows, ahead of the posts.
            tagRowAdapter?.let {
                // SHARED_STABLE_IDS requires the ids from every child adapter to be unique across
                // all of them. With setIsolateViewTypes(false), the children must also not reuse
                // each other's view type values.
                storiesAdapterWrapper = ConcatAdapter(
                    ConcatAdapter.Config.Builder()
                        .setIsolateViewTypes(false)
                        .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                        .build(),
                    StoriesRow.Header(this), it
                )
            }
            // Both adapters share one stable id space
            concatAdapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                    .build(),
                storiesAdapterWrapper, postAdapter
            )
        }

        // Adds the end decoration at most once.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(ListEndDecoration(), -1)
        }

        binding.recyclerView.adapter = concatAdapter
        observeViewModel()

        // The error view stays hidden when the view model already has posts, or when the adapter
        // holds just one item of view type 2.
        if (viewModel.posts.isNotEmpty())
            (binding.secondaryList.primary as LinearLayout).visibility = View.GONE
        else if (postAdapter.items.size == 1 && postAdapter.getItemViewType(0) == 2)
            (binding.secondaryList.primary as LinearLayout).visibility = View.GONE
        binding.recyclerView.post(CommunityUpdateRunnable(this, 0))

    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_main, menu)

        // Also called from onPrepareMenu, so the item's visibility is refreshed whenever the menu
        // is invalidated.
        updateCreatePostItem(menu)
    }

    /**
     * Returning false for other items leaves them to other menu providers or the activity.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_create_post -> {
                openCommunityPosts()
                return true
            }

            R.id.action_post_search -> {
                navigatorLazy.value.navigate(
                    navController,
                    Action.getLocallySduiAction(preferencesLazy.value.buildUrl("/posts/search"))
                )
                return true
            }

            else -> return false
        }
    }

    fun updateCreatePostItem(menu: Menu) {
        var isContentLoaded = false
        // The create-post item stays hidden until the latest posts result has the SUCCESS status.
        if (viewModel.postsResult.value?.status == LoadState.SUCCESS) isContentLoaded =
            true

        val item: MenuItem = menu.findItem(R.id.action_create_post)
        // Shown only when the signed-in user exists and has the can_post feature set to true.
        val canCreate = sessionManager.authState.getUser()?.features?.can_post == true
        item.isVisible = canCreate && isContentLoaded

    }

    override fun onPrepareMenu(menu: Menu) {
        updateCreatePostItem(menu)
    }

    override fun showSnackbar(
        message: String,
        color: Int,
        modifier: (Snackbar) -> Unit,
        anchorView: View?,
        duration: Int
    ) {
        // The local named binding is the RecyclerView, which the snackbar uses to find its parent.
        val binding = binding.recyclerView
        val snackbar = Snackbar.make(binding, message, duration)
        // The modifier runs first, so the duration override and the colors below replace anything
        // it set for those.
        modifier.invoke(snackbar)
        // Zero is Snackbar.LENGTH_LONG, which is replaced with an explicit 5000 ms.
        if (duration == 0) {
            snackbar.duration = 5000
        }

        val backgroundColor = ContextCompat.getColor(binding.context, color)
        val backgroundView = snackbar.view
        backgroundView.setBackgroundColor(backgroundColor)
        val textColor = ContextCompat.getColor(binding.context, R.color.colorSurface)
        snackbar.setActionTextColor(textColor)
        snackbar.setTextColor(textColor)

        // Clears the action button's background so only the colored text shows on the snackbar
        // background.
        backgroundView.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
            ?.background = null

        // Set anchor view if provided
        anchorView?.let {
            snackbar.setAnchorView(it)
        }

        snackbar.show()
    }

}
