/*
 * Lists the posts of one community tag in a RecyclerView with pull-to-refresh, a collapsing header
 * and three status panes, on top of CommunityFragment2's shared post handling. onCreateView checks
 * every required view, stores FragmentPrivateTagPostsBinding in the base viewBinding (read back
 * through tagBinding), caches the tag and registers the menu. onViewCreated fills the header from
 * the tag and builds the adapter chain and listeners. onResume requests the first page through
 * viewModel.communityRequest unless posts are already shown. The overridden panel, refresh, footer
 * and snackbar methods only show, hide or pad views of the binding.
 */
package com.garreno.app.ui.main.community.tags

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
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garreno.app.R
import com.garreno.app.databinding.FragmentPrivateTagPostsBinding
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import app.commands.MultiListener
import app.community.CommunityFragment2 as CommunityFragment
import app.community.PostItemHolder
import app.community.PostsAdapter
import app.community.SnackbarHost
import decorations.ItemDecorations
import app.handlers.ClickHandler
import header.HeaderBinding
import insets.InsetsListener
import kotlin.jvm.internal.Ref
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.nav.fn.InfoPanelBinding
import app.scroll.ScrollListener
import app.ui2.Dispatcher as StateLayoutBinding
import app.ui.appbar.AppBarOffsetListener
import app.ui.appbar.PrivateTagPostsFragmentArgs
import app.ui.appbar.TagTitleProvider
import app.util3.AppUtils

class PrivateTagPostsFragment : CommunityFragment(), MenuProvider, SnackbarHost {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSharedTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558518, container, false)
        // Bind the views of the layout, failing on the first missing one
        var missingId = 2131361976
        val appBarView = ViewBindings.findChildViewById<View>(view, 2131361976)
        if (appBarView != null) {
            val appBarLayout = appBarView as AppBarLayout
            var missingHeaderId = 2131362141
            var header: HeaderBinding? = null
            // The collapsing toolbar and the image checked right after headerImage must exist, but
            // neither is passed to HeaderBinding.
            if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(appBarView, 2131362141) != null) {
                missingHeaderId = 2131362188
                val headerImage = ViewBindings.findChildViewById<AppCompatImageView>(appBarView, 2131362188)
                if (headerImage != null) {
                    missingHeaderId = 2131362190
                    if (ViewBindings.findChildViewById<AppCompatImageView>(appBarView, 2131362190) != null) {
                        missingHeaderId = 2131362374
                        val headerIcon = ViewBindings.findChildViewById<AppCompatImageView>(appBarView, 2131362374)
                        if (headerIcon != null) {
                            missingHeaderId = 2131363170
                            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(appBarView, 2131363170)
                            if (toolbar != null) {
                                missingHeaderId = 2131363201
                                val firstLabel = ViewBindings.findChildViewById<AppCompatTextView>(appBarView, 2131363201)
                                if (firstLabel != null) {
                                    missingHeaderId = 2131363202
                                    val secondLabel = ViewBindings.findChildViewById<AppCompatTextView>(appBarView, 2131363202)
                                    if (secondLabel != null) {
                                        missingHeaderId = 2131363203
                                        val thirdLabel = ViewBindings.findChildViewById<AppCompatTextView>(appBarView, 2131363203)
                                        if (thirdLabel != null) {
                                            header = HeaderBinding(appBarLayout, headerImage, headerIcon, toolbar,
                                                firstLabel, secondLabel, thirdLabel, 3)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // header is still null exactly when one nested lookup failed, and missingHeaderId then
            // holds that lookup's id.
            if (header == null) {
                val resourceName = appBarView.resources.getResourceName(missingHeaderId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            missingId = 2131362295
            val leftPaneView = ViewBindings.findChildViewById<View>(view, 2131362295)
            if (leftPaneView != null) {
                val leftPane = InfoPanelBinding.bind(leftPaneView)
                missingId = 2131362312
                val rightPaneView = ViewBindings.findChildViewById<View>(view, 2131362312)
                if (rightPaneView != null) {
                    val rightPane = StateLayoutBinding.bindWithAction(rightPaneView)
                    missingId = 2131362582
                    val statusBarView = ViewBindings.findChildViewById<View>(view, 2131362582)
                    if (statusBarView != null) {
                        val statusBar = StateLayoutBinding.bindStatus(statusBarView)
                        // The cast requires the layout root to be a CoordinatorLayout, otherwise
                        // it throws ClassCastException.
                        val rootLayout = view as CoordinatorLayout
                        missingId = 2131362934
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362934)
                        if (recyclerView != null) {
                            missingId = 2131363108
                            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131363108)
                            if (refreshLayout != null) {
                                viewBinding = FragmentPrivateTagPostsBinding(rootLayout, header, leftPane, rightPane,
                                    statusBar, recyclerView, refreshLayout)
                                // The first call to getCommunityTag runs the lazy initializer, so
                                // currentTag is set before any request in onResume uses its id.
                                currentTag = getCommunityTag()
                                // Add the menu provider to the host activity
                                requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
                                selectedPosition = args.privateStoryId
                                // Return the root view of your binding
                                return tagBinding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * navArgs reads the fragment's arguments on first access, which here happens in onCreateView.
     */
    val args: PrivateTagPostsFragmentArgs by navArgs()

    /**
     * The initializer runs once per fragment instance, and getCommunityTag casts its value to
     * CommunityTag.
     */
    private val communityTagLazy = lazy(TagTitleProvider(this, 0))

    /**
     * It is valid only after onCreateView has set viewBinding.
     */
    val tagBinding: FragmentPrivateTagPostsBinding get() = viewBinding as FragmentPrivateTagPostsBinding

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps repeated resumes from registering the same listener twice,
        // and a null storyRouter skips the step entirely.
        storyRouter?.let { tagBinding.recyclerView.removeOnScrollListener(it); tagBinding.recyclerView.addOnScrollListener(it) }
        if (showWelcomeToast.value as Boolean)
            isPrivate = true
        // With no posts in the view model, page 0 is requested for the tag. With posts there but
        // an empty adapter, page 0 is requested again. With both filled, for example 12 posts and
        // 12 items, only the status bar is hidden and nothing is fetched.
        if (viewModel.posts.isNotEmpty())
            if (viewModel.posts.isNotEmpty() && postAdapter.items.size == 0)
                viewModel.communityRequest.value = CommunityRequest(0, currentTag?.id)
            else
                (tagBinding.statusBar.layout as LinearLayout).visibility = View.GONE
        else
            viewModel.communityRequest.value = CommunityRequest(0, currentTag?.id)
    }

    /**
     * The second lazy value is cast to Boolean, and both onResume and onViewCreated read it.
     */
    private val showWelcomeToast = lazy(TagTitleProvider(this, 1))

    /**
     * Kept on the fragment rather than the view, so a recreated view reattaches the same adapter
     * chain in place of building a new one.
     */
    var adapter: ConcatAdapter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseCommunityListeners = this
        val postsBinding = tagBinding
        val insetTypes = Ref.IntRef()
        insetTypes.element = 159
        ViewCompat.setOnApplyWindowInsetsListener(postsBinding.root, InsetsListener(14, insetTypes, this))
        setupToolbar(tagBinding.header.toolbar as MaterialToolbar)
        (tagBinding.header.appBar as AppBarLayout).addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
        (tagBinding.header.value as AppCompatTextView).text = getCommunityTag().title ?: ""
        (tagBinding.header.description as AppCompatTextView).text = getCommunityTag().shortDesc ?: ""
        (tagBinding.header.subtitle as AppCompatTextView).text = getCommunityTag().name ?: ""
        AppUtils.loadImage(tagBinding.header.imageView as AppCompatImageView, "${getCommunityTag().image}", null, R.drawable.img)
        tagBinding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
        tagBinding.leftPane.apply {
            (titleView as TextView).text = getString(R.string.private_tag_title)
            (messageView as TextView).text = getString(R.string.private_tag_message)
        }
        (tagBinding.statusBar.layout as LinearLayout).setPadding(0,0,0, AppUtils.dpToPx(120))
        (tagBinding.leftPane.panel as LinearLayout).setPadding(0,0,0, AppUtils.dpToPx(120))
        (tagBinding.rightPane.layout as LinearLayout).setPadding(0,0,0, AppUtils.dpToPx(120))
        // It is created here and attached to the list in onResume, which runs after this method.
        storyRouter = ScrollListener(this, 1)
        tagBinding.recyclerView.setItemViewCacheSize(0)
        tagBinding.recyclerView.setHasFixedSize(true)
        tagBinding.recyclerView.ItemDecorations()
        // Stories come first and then posts, so stories appear above posts. Shared stable ids need
        // ids that are unique across both adapters, and isolateViewTypes false means their view
        // types must not clash.
        if (adapter == null) {
            postAdapter = PostsAdapter(this, this.lifecycle, getUserSession())
            postAdapter.setHasStableIds(true)
            // Restoring scroll state waits until the adapter has items.
            postAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            val config = ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                .build()
            adapter = ConcatAdapter(config).apply { addAdapter(storiesAdapterWrapper) }
            adapter?.addAdapter(postAdapter)
        }
        // Runs on every view creation, because a new RecyclerView needs the retained adapter.
        tagBinding.recyclerView.adapter = adapter
        observeViewModel()
        tagBinding.refreshLayout.setOnRefreshListener(MultiListener(this, 14))
        (tagBinding.rightPane.button as MaterialButton).setOnClickListener(ClickHandler(this, 10))
        // While the flag is true, the toast appears each time the view is created.
        if (showWelcomeToast.value as Boolean)
            Toast.makeText(requireContext(),  getString(R.string.community_createPostSuccess),Toast.LENGTH_LONG).show()
    }

    override fun onRefreshFinished(){
        tagBinding.refreshLayout.isRefreshing = false
    }

    override fun hideLeftPanel() {
        (tagBinding.leftPane.panel as LinearLayout).visibility = View.GONE
    }

    override fun setStatusVisible(visible: Boolean) {
        (tagBinding.statusBar.layout as LinearLayout).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun getCommunityTag(): CommunityTag = communityTagLazy.value as CommunityTag

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_community,menu)
        // The add item is shown only when the tag allows new posts.
        menu.findItem(R.id.action_add).isVisible = getCommunityTag().canCreatePost()

    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only action_add triggers an action; other items fall through.
        when (menuItem.itemId) {
            R.id.action_add -> openCommunityPosts()
        }
        return false
    }

    override fun setRightPanelVisible(visible : Boolean ) {
        (tagBinding.rightPane.layout as LinearLayout).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * With reset false, the base class clears the posts and page 0 is requested again. With reset
     * true, only the video player at the adapter's pendingPostId is closed and the posts stay.
     */
    override fun clearPosts(reset: Boolean) {
        if (!reset) {
            super.clearPosts(reset)
            viewModel.communityRequest.value = CommunityRequest(0, currentTag?.id)
        } else
            closeVideoPlayerAt(postAdapter.pendingPostId)
    }

    /**
     * Posting through the RecyclerView queues the runnable on the UI thread behind work already
     * queued there.
     */
    override fun post(runnable: Runnable) {
        tagBinding.recyclerView.post(runnable)
    }

    /**
     * This does nothing unless the holder for that position is bound right now and is a
     * PostItemHolder.
     */
    override fun showFooter(position: Int) {
        (tagBinding.recyclerView.findViewHolderForAdapterPosition(position) as? PostItemHolder)?.binding?.footerFrame?.visibility = View.VISIBLE
    }


    override fun showSnackbar(
        message: String,
        @ColorRes backgroundColor: Int,
        optionsApplier: (Snackbar) -> Unit,
        anchorView: View?,
        duration: Int
    ) {
        val recyclerView = tagBinding.recyclerView
        // Snackbar.LENGTH_LONG is 0, so a caller passing it gets 5000 ms instead; any other value,
        // such as LENGTH_SHORT, passes through unchanged.
        val snackbar = Snackbar.make(recyclerView, message, if (duration == 0) 5000 else duration)
        // Apply any options
        optionsApplier.invoke(snackbar)
        ContextCompat.getColor(recyclerView.context, backgroundColor).also { color ->
            snackbar.view.apply {
                setBackgroundColor(color)
            }
        }
        snackbar.setActionTextColor(ContextCompat.getColor(recyclerView.context, R.color.colorOnPrimary))
        snackbar.setTextColor(ContextCompat.getColor(recyclerView.context, R.color.colorOnPrimary))
        // Clearing the action button's background leaves only its colored text on the snackbar.
        snackbar.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)?.background = null
        // The snackbar is anchored only when an anchor view is given.
        anchorView?.let { snackbar.setAnchorView(it) }
        snackbar.show()
    }

}
