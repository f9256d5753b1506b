/*
 * Shows a live-stream post: a web video player hosted as a child fragment in the fpv view, a chat
 * list with an input below it, and buttons whose visibility depends on orientation,
 * picture-in-picture mode and playback state. The post is read from navigation arguments in
 * onCreate, and onViewCreated wires the view model observers, the comment list and the click
 * listeners, starting with only player-related views visible. PlaybackListener callbacks flip
 * isVideoPlaying, which gates updateViewVisibility; onStop and onClose clear it and hide the rest
 * again. Landscape switches to fullscreen with hidden system UI and a 16:9 player, while
 * picture-in-picture keeps only the player and loading views.
 */
package com.garreno.app.ui.main.community.live

import adapter.MultiTypeAdapter as PostsCallback
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseFragment
import app.diff.ItemDiffCallback
import com.garreno.app.R
import com.garreno.app.databinding.LiveFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.utils.views.LiveCommentsLinearLayoutManager
import com.garreno.persistence.model.CommentsPollingData
import com.garreno.persistence.model.Post
import app.commands.BackPressCallback
import app.commands.FunctionObserver
import app.commands.RotationListener
import app.ui.main.ActionToEmailConfirmationFragment2
import app.http.values.FunctionAdapter
import handlers.ResultConsumer
import androidx.appcompat.app.AlertDialog
import links.openUrl
import app.live.LiveClickListener
import app.live.LiveCommentViewModel
import app.live.LiveFragmentArgs
import app.live.LiveFragmentObserver
import app.live.LiveRunnable
import app.live.LiveStateObserver
import livestream.SimpleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.lessondetail.PlaybackListener
import webvideo.PlayerRunnable
import webvideo.WebVideoPlayerFragment
import app.network.LoadState
import app.util3.AppUtils
import app.scroll.ScrollListener

class LiveFragment: BaseFragment(), PlaybackListener {

    val viewModel: LiveCommentViewModel by viewModel()
    var post: Post? = null
    var commentAdapter: PostsCallback? = null

    /**
     * Set to SCREEN_ORIENTATION_SENSOR in onCreateView and cleared to null in onDestroyView.
     */
    var lockedOrientation: Int? = null
    var orientationListener: RotationListener? = null

    /**
     * True only after a landscape change; while true, updateChatState stops before touching the
     * comment list and input, so they stay hidden in fullscreen.
     */
    var isFullscreen = false
    /**
     * Becomes true only in onDismiss and false in onPlay, onClose and onStop; updateViewVisibility
     * does nothing while it is false, and onResume reloads comments only while it is false.
     */
    var isVideoPlaying = false
    var isPaused = false

    var isPendingRefresh: Boolean = false
    /**
     * Created in onViewCreated, attached to the comment list in onResume and detached in onStop.
     */
    var playerListener: ScrollListener? = null
    var messageDialog: AlertDialog? = null
    val args: LiveFragmentArgs by navArgs()
    /**
     * Every pending post on this handler is dropped in onStop.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    val shownMessageIds = ArrayList<Any>()

    /**
     * Casting a null _binding throws, so this is readable only while the view exists.
     */
    val binding: LiveFragmentBinding
        get() = _binding as LiveFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once; every later use goes through the nullable post, so a missing post yields
        // defaults rather than a crash.
        post = args.post
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.live_fragment, container, false)
        _binding = LiveFragmentBinding.bind(root)

        // Lets the screen follow device rotation while this view exists; onDestroyView forces
        // portrait back.
        lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Undoes the fullscreen state that a landscape change may have left behind.
        AppUtils.showSystemUi(this)

        lockedOrientation = null
        isFullscreen = false
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // Only the player and loading views stay visible in picture-in-picture mode
        val viewsToKeep = listOf(R.id.fpv, R.id.loadingLayout, R.id.bsh, R.id.loadingPiP)
        // Entering the mode only hides views; the restore happens in the else branch when the mode
        // ends.
        if (isInPictureInPictureMode) binding.rootLayout.children.forEach { view ->
            if (view.id !in viewsToKeep) view.visibility =
                View.GONE
        }
        else {
            // On leaving picture-in-picture the player fills its parent with no fixed ratio, the
            // same layout the portrait branch of onConfigurationChanged applies.
            val params =
                binding.fpv.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = null
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.horizontalBias = 0.5f
            params.verticalBias = 0.5f
            params.constrainedWidth = true
            binding.fpv.layoutParams = params

            // If the small loading indicator was up, updateLoadingForPip swaps it for the
            // full-size one, since the activity is no longer in picture-in-picture.
            if (binding.loadingPiP.visibility == View.VISIBLE) {
                updateLoadingForPip()
            }
            // Runs one second later; if the fragment stops first, onStop removes it from the
            // handler.
            mainHandler.postDelayed(LiveRunnable(this, 1), 1000)
            updateViewVisibility()
        }

        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * Acts only when video is playing, the screen is not landscape and the activity is not in
     * picture-in-picture; otherwise current visibility is left untouched, e.g. landscape playback
     * keeps the views hidden by hideNonEssentialViews.
     */
    fun updateViewVisibility() {
        val orientation = resources.configuration.orientation
        if (isVideoPlaying && orientation != Configuration.ORIENTATION_LANDSCAPE && !requireActivity().isInPictureInPictureMode) {
            val viewsToKeep = listOf(R.id.fpv, R.id.loadingLayout, R.id.bsh, R.id.loadingPiP)
            binding.rootLayout.children.forEach { view ->
                if (view.id !in viewsToKeep) {
                    // The call-to-action button needs both a non-empty title and a non-empty link;
                    // a title with a null link gives GONE.
                    view.visibility = if (view.id == binding.callToActionButton.id) {
                        if (!post?.call_to_action_title.isNullOrEmpty() && !post?.call_to_action_link.isNullOrEmpty()) View.VISIBLE else View.GONE
                    } else if (view.id == binding.moderationButton.id) {
                        if (sessionManager.hasModeratorAccess()) View.VISIBLE else View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }

            binding.chatToggle.visibility = if (billingManager.canToggleChat()) View.VISIBLE else View.GONE
            // A missing polling body or a null hide flag counts as chat enabled, because only hide
            // == true passes true.
            updateChatState((viewModel.commentsPolling.value?.body as CommentsPollingData?)?.hide == true)
            // The picture-in-picture button appears only on devices that declare the feature.
            binding.pipButton.visibility = if ((requireActivity() as MainActivity).packageManager.hasSystemFeature(
                    PackageManager.FEATURE_PICTURE_IN_PICTURE
                )
            ) View.VISIBLE else View.GONE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape means fullscreen: system UI hidden, isFullscreen set and only the views kept
        // by hideNonEssentialViews left visible.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppUtils.hideSystemUi(this)
            isFullscreen = true

            hideNonEssentialViews()
            // This re-reads the resources configuration rather than newConfig; the else branch
            // runs only when the two disagree and then fills the parent with no ratio.
            if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val params =
                    binding.fpv.layoutParams as ConstraintLayout.LayoutParams
                // A width of 0 makes ConstraintLayout derive the width from the height through the
                // ratio, e.g. a height of 1080 px gives a width of 1920 px.
                params.dimensionRatio = "16:9"
                params.width = 0
                params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.horizontalBias = 0.5f
                params.verticalBias = 0.5f
                params.constrainedWidth = true
                binding.fpv.layoutParams = params
            }
            else {
                val params =
                    binding.fpv.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = null
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.horizontalBias = 0.5f
                params.verticalBias = 0.5f
                params.constrainedWidth = true
                binding.fpv.layoutParams = params
            }


            // Posted to the player view so it runs after the new layout params are applied.
            binding.fpv.post(LiveRunnable(this, 0))
        }
        else {
            AppUtils.showSystemUi(this)

            // During picture-in-picture, fullscreen state and layout are left as they are;
            // onPictureInPictureModeChanged restores them when the mode ends.
            if (!requireActivity().isInPictureInPictureMode) {
                isFullscreen = false
                // isFullscreen is cleared first so that updateChatState, reached through
                // updateViewVisibility, may show the chat views again.
                updateViewVisibility()

                val params =
                    binding.fpv.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = null
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.horizontalBias = 0.5f
                params.verticalBias = 0.5f
                params.constrainedWidth = true
                binding.fpv.layoutParams = params
            }
        }
    }

    /**
     * Keeps a wider set than picture-in-picture mode, adding wdn, back, wrn and orientation; used
     * on view creation, on stop, on close, on play and in landscape.
     */
    fun hideNonEssentialViews() {
        val viewsToKeep = listOf(
            R.id.fpv,
            R.id.loadingLayout,
            R.id.wdn,
            R.id.back,
            R.id.wrn,
            R.id.bsh,
            R.id.orientation,
            R.id.loadingPiP
        )
        binding.rootLayout.children.forEach { view ->
            if (view.id !in viewsToKeep) {
                view.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Removing before adding keeps the listener registered at most once, however many times
        // the fragment resumes.
        playerListener?.let {
            binding.commentsList.removeOnScrollListener(it)
            binding.commentsList.addOnScrollListener(it)
        }

        if (!isVideoPlaying) {
            updateLoadingForPip()
            // A missing post writes 0 as the comment post id.
            viewModel.commentsPostId.value = post?.id ?: 0
        }

        // The listener is created once per start, because onStop disables it and sets it to null.
        if (orientationListener == null) {
            orientationListener = RotationListener(this, requireContext(), 1)
            orientationListener?.enable()
        }
    }

    override fun onStop() {
        // Clears every delayed task, including the one posted when picture-in-picture ends, before
        // the view can go away.
        mainHandler.removeCallbacksAndMessages(null)

        playerListener?.let { binding.commentsList.removeOnScrollListener(it) }

        isVideoPlaying = false
        hideNonEssentialViews()

        orientationListener?.disable()
        orientationListener = null

        super.onStop()
    }


    fun hideLoadingViews() {
        binding.loadingLayout.visibility = View.GONE
        binding.loadingPiP.visibility = View.GONE
    }

    /**
     * Exactly one of the two loading views is visible, chosen by the activity's picture-in-picture
     * state.
     */
    fun updateLoadingForPip() {
        binding.loadingLayout.visibility =
            if (!requireActivity().isInPictureInPictureMode) View.VISIBLE else View.GONE
        binding.loadingPiP.visibility =
            if (requireActivity().isInPictureInPictureMode) View.VISIBLE else View.GONE
    }

    fun loadThumbnail() {
        hideLoadingViews()
        binding.bsh.visibility = View.VISIBLE

        AppUtils.loadImage(
            binding.thumbnail,
            post?.thumb.toString(),
            null,
            R.drawable.default_image,
            false,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen starts with only player-related views; the rest appear once playback is
        // dismissed.
        hideNonEssentialViews()

        // All observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed.
        with(viewModel) {
            error.observe(viewLifecycleOwner, FunctionObserver(10, ResultConsumer(5)))

        }

        with(viewModel) {
            togglePLSubscribe.observe(viewLifecycleOwner, FunctionObserver(10, ResultConsumer(5)))

        }

        with(viewModel) {
            subscribeResult.observe(viewLifecycleOwner, FunctionObserver(10, ResultConsumer(5)))
        }
        with(viewModel) {
            chatState.observe(viewLifecycleOwner, FunctionObserver(10, LiveStateObserver(this@LiveFragment, 0)))
        }
        with(viewModel) {
            chatPolling.observe(viewLifecycleOwner, FunctionObserver(10, LiveStateObserver(this@LiveFragment, 1)))
        }
        with(viewModel) {
            commentResult.observe(viewLifecycleOwner, FunctionObserver(10, ResultConsumer(5)))
        }
        with(viewModel) {
            postDetail.observe(viewLifecycleOwner, FunctionObserver(10, LiveStateObserver(this@LiveFragment, 2)))
        }



        with(viewModel.commentsPolling) {
            observe(viewLifecycleOwner, LiveFragmentObserver(this@LiveFragment, 0))
        }

        with(viewModel.newComments) {
            observe(viewLifecycleOwner, LiveFragmentObserver(this@LiveFragment, 1))
        }

        commentAdapter = PostsCallback(ItemDiffCallback(5), 1)

        val llm = LiveCommentsLinearLayoutManager(RecyclerView.VERTICAL)
        // Items stack from the bottom of the list, as in a chat.
        llm.stackFromEnd = true

        binding.commentsList.let {
            it.layoutManager = llm
            val animator = DefaultItemAnimator()
            // RecyclerView rejects setHasStableIds once the adapter has observers, so it must come
            // before the adapter is attached.
            commentAdapter?.setHasStableIds(true)
            it.itemAnimator = animator
            it.adapter = commentAdapter
        }

        playerListener = ScrollListener(this, 2)


        // A has_view of null counts as not viewed, so the view is recorded unless it is exactly
        // true.
        if (post?.has_view != true) {
            post?.id?.let { viewModel.viewPostId.value = it }
        }


        // Tied to the view lifecycle, so the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this, 6)
        )

        binding.overlayIcon.setOnClickListener(SimpleClickListener(0))

        binding.pipButton.setOnClickListener(LiveClickListener(this, 3))

        binding.chatToggle.setOnClickListener(LiveClickListener(this, 4))

        binding.commentInput.setOnClickListener(SimpleClickListener(0))

        binding.back.setOnClickListener(LiveClickListener(this, 5))

        binding.callToActionButton.setOnClickListener {
            handleAction()
        }

        binding.bsh.setOnClickListener {
            showVideoPlayer()
        }

        binding.commentInput.setSendBtnListener { text, anonymous -> FunctionAdapter(this, 5).invoke(text, anonymous) }

        binding.moderationButton.setOnClickListener(LiveClickListener(this, 1))

        binding.optionsButton.setOnClickListener(LiveClickListener(this, 2))

        analytics().logContentView(post?.id.toString(), "post")

        binding.commentInput.hideExtras()
        // Initial visibility follows the same rules updateViewVisibility applies later.
        binding.moderationButton.visibility =
            if (sessionManager.hasModeratorAccess()) View.VISIBLE else View.GONE

        binding.chatToggle.visibility = if (billingManager.canToggleChat()) View.VISIBLE else View.GONE

        binding.pipButton.visibility =
            if ((requireActivity() as MainActivity).packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) View.VISIBLE else View.GONE

        val div = post?.desc

        binding.descriptionText.text = div


    }

    /**
     * Skips all changes while either chat request is loading or the activity is in
     * picture-in-picture. In fullscreen it updates only the toggle, so the list and input stay
     * hidden.
     */
    fun updateChatState(isChatDisabled: Boolean) {
        val byPol = viewModel.chatPolling.value?.status
        val byState = viewModel.chatState.value?.status
        if (byPol == LoadState.LOADING || byState == LoadState.LOADING) {
            return
        }

        if (requireActivity().isInPictureInPictureMode) return
        fun getButtonText() = if (isChatDisabled) "Chat OFF" else "Chat ON"

        binding.chatToggle.text = getButtonText()
        binding.chatToggle.visibility =
            if (billingManager.canToggleChat()) View.VISIBLE else View.GONE

        if(isFullscreen) return

        // Both views need chat enabled and can_access exactly true; chat enabled with a null
        // action gives GONE.
        binding.commentsList.visibility =
            if ((!isChatDisabled && post?.action?.can_access == true)) View.VISIBLE else View.GONE
        binding.commentInput.visibility =
            if ((!isChatDisabled && post?.action?.can_access == true)) View.VISIBLE else View.GONE
    }

    override fun onProgress(i: Float) {

    }

    override fun onNext() {

    }

    override fun onQualitySelected(quality: String) {

    }

    /**
     * Clears both flags and shows the thumbnail in place of the hidden views.
     */
    override fun onPlay() {
        isPaused = false
        isVideoPlaying = false
        hideNonEssentialViews()
        loadThumbnail()
    }

    /**
     * Reuses the player fragment found by tag when present, otherwise adds a new one into the fpv
     * container under that tag, so the next call finds it.
     */
    fun showVideoPlayer() {
        val fragmentTag = "video_player_fragment_post"
        val existingFragment = childFragmentManager.findFragmentByTag(fragmentTag)

        if (existingFragment != null) {
            if (existingFragment is WebVideoPlayerFragment) {
                val playerFragment = existingFragment as WebVideoPlayerFragment
                if (playerFragment.videoUrl != null) {
                    playerFragment.webView?.reload()
                    // The player's pending tasks are cleared and its runnable is rescheduled eight
                    // seconds out only while retryCount is below 2.
                    if (playerFragment.retryCount < 2) {
                        playerFragment.mainHandler.apply {
                            removeCallbacksAndMessages(null)
                            postDelayed(PlayerRunnable(playerFragment, 0), 8000)
                        }
                    }
                }
                binding.bsh.visibility = View.GONE
            }
        } else {
            // A post without an action URL passes an empty url_param.
            val url = post?.action?.url ?: ""
            val newFragment = WebVideoPlayerFragment()
            val args = Bundle().apply {
                putString("url_param", url)
            }
            newFragment.arguments = args
            childFragmentManager.commit {
                add(binding.fpv.id, newFragment, fragmentTag)
            }
        }
    }

    override fun onPlayerPause() {
    }

    override fun onRestart() {
        isPaused = true
    }

    override fun onClose() {
        isVideoPlaying = false
        hideNonEssentialViews()
    }

    override fun onDismiss() {
        // This is the only place playback becomes true, which lets updateViewVisibility restore
        // the hidden views.
        isVideoPlaying = true
        updateViewVisibility()
        hideLoadingViews()
    }

    override fun onDownload() {

    }

    override fun onQuizStart() {

    }

    override fun onSeek(progress: Int, total: Int, qestionQuiz: Boolean) {

    }

    override fun onNote() {

    }

    override fun onShare() {

    }

    override fun onBookmark() {

    }

    override fun onReplay() {

    }

    fun handleAction() {
        val action = post?.action
        // A null or unknown action type does nothing; FILE and EXTERNAL_URL both open the URL and
        // skip a null one.
        when (action?.type) {
            "EMAIL_CONFIRMATION" -> {
                // Without a mainFragment nothing is navigated.
                mainFragment?.let {
                    it.navigate(it.navController, ActionToEmailConfirmationFragment2(null))
                }
            }

            "PAYWALL" -> {
                // The post id is logged as the purchased content.
                logPurchaseAndShare(
                    action.url,
                    id = post?.id
                )
            }

            "FILE" -> {
                action.url?.let {
                    openUrl(it, requireActivity())
                }
            }

            "EXTERNAL_URL" -> {
                action.url?.let {
                    openUrl(it, requireActivity())
                }
            }

            else -> {}
        }
    }

    fun openPostDetail() {
        post?.let {
            // The result is set before popping so the previous destination can read it under this
            // key; with no post nothing happens.
            setFragmentResult(
                "request_post_detail",
                bundleOf("post" to it)
            )

            navController.popBackStack()
        }
    }


}
