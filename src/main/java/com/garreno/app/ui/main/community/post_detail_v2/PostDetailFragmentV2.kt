/*
 * Shows a community post above its comment thread and lets the user write, edit, reply to, pin,
 * report and delete comments. For video posts it also hosts a native HLS player or a web player as
 * a child fragment. A ConcatAdapter stacks a post adapter over a CommentsAdapter. User actions are
 * written as values into trigger LiveData fields of an AttachmentViewModel, and results arrive
 * through observers registered in onViewCreated. The list helpers rebuild adapter contents by
 * submitting fresh lists instead of mutating the current one. Fields such as post, inFullscreen,
 * replyTarget and selectedComment are shared by the back handler, the send path and the fullscreen
 * and orientation code, and there are two comment inputs (binding.commentInput and the one inside
 * inputHolder) that most text, progress and attachment operations update together.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import adapter.MultiTypeAdapter
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.commit
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import app.ui3.BaseFragment
import callbacks.DiffCallback
import com.garreno.app.R
import com.garreno.app.databinding.PostDetailFragmentV2Binding
import com.garreno.app.ui.MainActivity
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsHeader
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.ReportedComments
import com.garreno.persistence.model.RequestFileUpload
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.crashlytics.FirebaseCrashlytics
import comments.CommentsAdapter
import comments.PostsCallback
import app.commands.BackPressCallback
import app.commands.FunctionObserver
import app.commands.KoinViewModelLambda
import app.commands.RotationListener
import app.commands.ValueSupplier
import app.startup.DialogDismissListener
import app.media.mapping.DispatchingFunction
import keyboard.KeyboardUtils
import app.ui.binding.CheckedChangeListener as AnonymousModeCheckedListener
import observers.ResultObserverFunction
import app.lessondetail.ChatAiListener
import app.lessondetail.PlaybackListener
import app.player2.VideoPlayerFragment
import app.community.postdetail.AttachmentViewModel
import app.community.postdetail.BottomSheetOptionsProvider
import app.community.postdetail.CommentActionListener
import app.community.postdetail.CommentReportDialogListener
import app.community.postdetail.PostDetailClickListener2 as PostDetailClickListener
import app.community.postdetail.PostDetailFragmentV2Args
import app.community.postdetail.PostDetailListener
import postdetail.PostDetailLiveDataObserver
import app.community.postdetail.PostDetailResultCallback
import app.community.postdetail.PostDetailResultListener
import app.community.postdetail.PostDetailRunnable
import postdetail.PostDetailStateObserver
import app.community.postdetail.PostDetailToBottomSheetAction
import app.community.postdetail.UserReportDialogListener
import postdetail.VideoEventListener
import app.scroll.ScrollListener as CommentListListener
import snackbars.SnackbarUtils
import updates.DiffCallback3
import app.diff.MultiTypeAdapter as UserHeaderAdapter
import app.session.isAnonymousModeEnabled
import app.util3.AppUtils
import webvideo.WebVideoPlayerFragment

/**
 * Receives playback and video-control callbacks from the child player fragments and per-comment
 * actions from the comment rows, and routes each one to a dialog, a bottom sheet, a saved
 * preference or a view model trigger.
 */
class PostDetailFragmentV2 : BaseFragment(),
    PlaybackListener,
    VideoEventListener, CommentActionListener, ChatAiListener, PostDetailListener {

    /**
     * Created in onResume only when null, and disabled and nulled in onStop, so at most one
     * rotation listener is enabled while the fragment is started.
     */
    var orientationListener: RotationListener? = null
    /**
     * Mirrors the orientation last pushed to the activity; onDestroyView resets it to null.
     */
    var requestedOrientation: Int? = null
    /**
     * Read by enterFullscreen and exitFullscreen to skip repeated calls, and by canShowComments to
     * hide the comment input while fullscreen.
     */
    var inFullscreen = false
    /**
     * Filled from the navigation arguments in onCreateView and replaced in bindPost; its id keys
     * every load trigger, and handleBackPressed rewrites comments_count and has_comment on it
     * before returning it to the previous screen.
     */
    var post: Post? = null
    /**
     * Uses stable ids; every update replaces its list through submitList or submitItems, so
     * currentList is read as the base for the next change.
     */
    var commentAdapter: CommentsAdapter? = null
    /**
     * Holds the post adapter first and the comment adapter second; addCommentsHeader inserts
     * commentsHeader between them at index 1.
     */
    var concatAdapter: ConcatAdapter? = null
    var postAdapter: MultiTypeAdapter? = null
    var userHeaderAdapter: UserHeaderAdapter? = null
    var commentsHeader: PostsCallback? = null
    var lifecycleListener: CommentListListener? = null
    /**
     * Holds the "/big/" form of a tapped comment image URL for the observer registered in
     * onViewCreated.
     */
    val captionImageUrl = MutableLiveData<String?>(null)
    /**
     * When set, the next new comment from sendComment is sent as a reply; closeCommentInput clears
     * it.
     */
    val replyTarget = MutableLiveData<PostComment?>(null)
    /**
     * When set, sendComment sends an edited copy of this comment instead of creating one;
     * onUpdateCommentClicked sets it and closeCommentInput clears it.
     */
    val selectedComment = MutableLiveData<PostComment?>(null)
    /**
     * Seeded in onViewCreated with the session's saved anonymous-mode flag; its observer is
     * registered before that write, so the first value is delivered to it.
     */
    @JvmField val userLiveData = MutableLiveData<Boolean?>(null)
    val anonymousModeListener = AnonymousModeCheckedListener(this, 1)
    /**
     * Navigation arguments; only commentId and post are read from them.
     */
    val viewModelDelegate by navArgs<PostDetailFragmentV2Args>()
    /**
     * The three main-looper handlers are all cleared in onStop, so any work posted to them cannot
     * run after the fragment stops.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val delayHandler = Handler(Looper.getMainLooper())
    /**
     * -1 means no target; onViewCreated requests the comment only when this is greater than 0.
     */
    var targetCommentId = -1
    val animationHandler = Handler(Looper.getMainLooper())
    var qualityOptions: Array<BottomSheetDialogOption> = arrayOf()
    var captionOptions: Array<BottomSheetDialogOption> = arrayOf()
    /**
     * Built on first access through the provider object and cast to an option array in
     * onHelpClicked; speedOptions is used the same way in showSpeedOptions.
     */
    val helpOptions by lazy(BottomSheetOptionsProvider(this, 0))
    val speedOptions by lazy(BottomSheetOptionsProvider(this, 1))
    /**
     * Activity result launchers must be registered before the fragment is created, which is why
     * they are property initializers; each result is routed to PostDetailResultCallback with its
     * own mode number.
     */
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        PostDetailResultCallback(this, 0)
    )

    val videoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        PostDetailResultCallback(this, 1)
    )

    val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PostDetailResultCallback(this, 3)
    )
    /**
     * Resolved on first getViewModel call; LazyThreadSafetyMode.NONE does no locking, so the first
     * access is expected to come from a single thread.
     */
    val commentViewModelLazy = lazy(LazyThreadSafetyMode.NONE, KoinViewModelLambda(22, this, ValueSupplier(this, 28)))

    /**
     * Casts the base fragment's viewBinding, so it can only be used after onCreateView has
     * assigned it.
     */
    val binding: PostDetailFragmentV2Binding
        get() = viewBinding as PostDetailFragmentV2Binding

    fun getViewModel(): AttachmentViewModel {
        return commentViewModelLazy.value as AttachmentViewModel
    }

    /** The same view model, under the name the comment scroll listener and helpers read. */
    val commentViewModel: AttachmentViewModel
        get() = getViewModel()


    /**
     * Unwinds one layer per back press, in this priority: the content overlay, then the open
     * comment input, then fullscreen, and only then leaves the screen.
     */
    fun handleBackPressed() {
        if (binding.contentLayout.visibility == View.VISIBLE) {
            binding.contentLayout.visibility = View.GONE
        } else if (binding.inputHolder.root.visibility == View.VISIBLE) {
            closeCommentInput()
        } else if (inFullscreen){
            exitFullscreen()
        }else {
            if (binding.inputHolder.root.visibility == View.VISIBLE) {
                closeCommentInput()
            } else {
                // Recounts comments from the adapter: each item counts 1 plus its replies, so two
                // comments with 3 and 0 replies give (3+1)+(0+1) = 5.
                post?.comments_count = commentAdapter?.currentList?.sumOf { (it?.reply?.size ?: 0) + 1 }
                // has_comment only moves from false to true, and only if a save result has been
                // delivered.
                if (post?.has_comment == false) post?.has_comment = getViewModel().saveResult.value != null
                val bundle = post?.let { post ->
                    bundleOf(
                        "post" to post,
                        "type" to "update"
                    )
                } ?: bundleOf()
                // The caller listens on "request_post_detail"; with no post an empty bundle is
                // sent, so the listener must tolerate missing "post" and "type" keys.
                setFragmentResult("request_post_detail", bundle)
                navController.popBackStack()
            }
        }
    }

    fun hideSendProgress() {
        binding.commentInput.hideSendProgress()
        (binding.inputHolder.commentInput as CommentInput).hideSendProgress()
    }

    /**
     * Clears any running animation, then fades the overlay to alpha 0 after a 300 ms delay over
     * 600 ms and runs mode 2 of PostDetailRunnable at the end; onStop cancels this animation.
     */
    fun hideLoading() {
        binding.loadingLayout.clearAnimation()
        binding.loadingLayout.animate()
            .alpha(0f)
            .setStartDelay(300)
            .setDuration(600)
            .withEndAction(PostDetailRunnable(this, 2))
            .start()
    }

    override fun onBackClicked() {
        handleBackPressed()
    }

    /**
     * Deletes attachment files, resets both inputs and clears the reply and edit targets, so the
     * next send starts as a plain new comment.
     */
    fun closeCommentInput() {
        clearAttachment()
        hideLoading()
        (binding.inputHolder.commentInput as CommentInput).clearText()
        (binding.inputHolder.commentInput as CommentInput).hideSendProgress()
        binding.commentInput.hideSendProgress()
        binding.commentInput.clearText()
        replyTarget.value = null
        selectedComment.value = null
        // Posted to the input holder's view queue, so the last step runs after the current pass
        // over the views has finished.
        binding.inputHolder.root.post(PostDetailRunnable(this, 3))
    }

    /**
     * Used when the user has no access to the post; the post's action is handed to mainFragment
     * instead of opening the input.
     */
    fun openPostAction(post: Post) {
        val action = post.action
        mainFragment?.handleAction(action)
    }

    /**
     * The request key "request_key_video_help" matches a listener registered in onCreateView, so
     * the chosen option comes back to PostDetailResultListener mode 3.
     */
    override fun onHelpClicked() {
        val request = BottomSheetDialogRequest(
            2,
            getString(2132017568),
            getString(2132017567),
            helpOptions as Array<BottomSheetDialogOption>,
            "request_key_video_help"
        )
        navigateSafely(
            navController,
            PostDetailToBottomSheetAction(request)
        )
    }

    /**
     * Gatekeeps commenting on post.action.can_access; a null post falls back to an empty Post for
     * the action call.
     */
    fun openCommentInput() {
        val hasAccess = post?.action?.can_access == true
        if (!hasAccess) {
            openPostAction(post ?: Post())
        } else {
            showCommentInput(false)
        }
    }

    /**
     * Built without a request key argument, unlike the help and settings requests.
     */
    fun showSpeedOptions() {
        val request = BottomSheetDialogRequest(
            2,
            getString(2132017565),
            getString(2132017564),
            speedOptions as Array<BottomSheetDialogOption>
        )
        navigateSafely(
            navController,
            PostDetailToBottomSheetAction(request)
        )
    }

    /**
     * A top-level comment is removed from the list by equality; a reply is removed from a copy of
     * its parent found by comment_reply_id, so the list held by the adapter is never mutated.
     */
    fun removeComment(item: PostComment) {
        val comments = commentAdapter?.currentList?.let { ArrayList(it) } ?: ArrayList()
        val updatedComments = ArrayList(comments)
        if (item.comment_reply_id == null) {
            updatedComments.remove(item)
        } else {
            updatedComments.forEachIndexed { index, comment ->
                if (comment != null && comment.id == item.comment_reply_id) {
                    // Always gives the copy a new reply list (a copy of the old one, or empty), so
                    // the parent row is a different object from the one the adapter holds; if no
                    // parent id matches, the list is resubmitted unchanged.
                    val updatedComment = comment.copy(
                        reply = comment.reply?.takeUnless { it.isEmpty() }?.let { ArrayList(it) } ?: ArrayList()
                    )
                    if (updatedComment.reply == null) {
                        updatedComment.reply = ArrayList()
                    }
                    updatedComment.reply?.remove(item)
                    updatedComments[index] = updatedComment
                }
            }
        }
        commentAdapter?.submitList(
            updatedComments,
            DiffCallback(19)
        )
    }

    override fun onReportUserClicked(position: Int, item: PostComment) {
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(2132017275))
            .setPositiveButton(getString(R.string.report_my_report), UserReportDialogListener(this, item, position, 0))
            .setNegativeButton(getString(R.string.dismiss), DialogDismissListener(1))
            .show()
    }

    /**
     * Submits a copy of the post, so the adapter item is a separate instance from this.post, which
     * handleBackPressed later mutates.
     */
    fun bindPost(post: Post) {
        this.post = post
        postAdapter?.submitList(
            listOf<Any>(post.copy()).toMutableList(),
            PostDetailRunnable(this, 0)
        )
        if (post != null) {
            // The type check ignores case, so "video" and "Video" both count as a video post.
            val isVideoPost = post.type.equals("VIDEO", ignoreCase = true)
            binding.frameLayout2.visibility = if (isVideoPost) View.VISIBLE else View.GONE
            binding.imageView3.visibility = when {
                isVideoPost -> if (post.action?.can_access == true) View.GONE else View.VISIBLE
                else -> View.GONE
            }
            if (isVideoPost) {
                // Video posts unlock full user rotation so onConfigurationChanged can switch
                // fullscreen on rotation; other posts reset the activity to UNSPECIFIED.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
                if (post.action?.can_access == true) {
                    binding.imageView4.visibility = View.GONE
                    // The tag lookup keeps a second player from being added if bindPost runs again
                    // for the same view.
                    if (post.action?.can_access == true && childFragmentManager.findFragmentByTag(
                            "video_player_fragment_post"
                        ) == null
                    ) {
                        val hls = post.hls
                        // Without an HLS stream the post is played from its action URL in a web player
                        val playerFragment = if (hls == null || hls.length == 0) {
                            val url = post.action?.url
                            WebVideoPlayerFragment().apply {
                                arguments = Bundle().apply { putString("url_param", url) }
                            }
                        } else {
                            // With an HLS URL the native player is used; on a playback error
                            // onPlayerError swaps it for the web player under the same tag.
                            VideoPlayerFragment.newInstance(
                                Uri.parse(post.hls.toString()),
                                post = post
                            )
                        }
                        // Tagged "video_player_fragment_post", the tag that onDestroyView, the
                        // picture-in-picture handler, both fullscreen methods and onPlayerError
                        // look up.
                        childFragmentManager.commit {
                            add(binding.frameLayout3.id, playerFragment, "video_player_fragment_post")
                        }
                    }
                } else {
                    binding.imageView4.visibility = View.VISIBLE
                    binding.imageView3.scaleType = ImageView.ScaleType.CENTER_CROP
                    AppUtils.loadImage(
                        binding.imageView3,
                        post.thumb.toString(),
                        null,
                        2131231665
                    )
                }
            } else {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, 7))
        (binding.inputHolder.descriptionText as TextView).setOnClickListener(PostDetailClickListener(this, 0))

        // Both inputs share one anonymous-mode listener, while each gets its own click-listener
        // modes (3 to 5 here, 6 to 8 for the inputHolder input) for add media, selected image and
        // delete image.
        binding.commentInput.setAnonymousModeCheckedListener(anonymousModeListener)
        binding.commentInput.setOnInputClickListener { BottomSheetOptionsProvider(this, 2).invoke() }
        binding.commentInput.getAddMediaBtn().setOnClickListener(PostDetailClickListener(this, 3))
        binding.commentInput.getSelectedImage().setOnClickListener(PostDetailClickListener(this, 4))
        binding.commentInput.getDeleteImage().setOnClickListener(PostDetailClickListener(this, 5))

        (binding.inputHolder.commentInput as CommentInput).getAddMediaBtn().setOnClickListener(PostDetailClickListener(this, 6))
        (binding.inputHolder.commentInput as CommentInput).getSelectedImage().setOnClickListener(PostDetailClickListener(this, 7))
        (binding.inputHolder.commentInput as CommentInput).getDeleteImage().setOnClickListener(PostDetailClickListener(this, 8))
        binding.commentInput.focusInput()

        if (post != null){
            binding.imageView3.setOnClickListener(PostDetailClickListener(this, 9))
            binding.inputHolder.root.setOnClickListener(PostDetailClickListener(this, 10))
            (binding.inputHolder.avatarImage as ImageView).setOnClickListener(PostDetailClickListener(this, 1))
            (binding.inputHolder.commentInput as CommentInput).setAnonymousModeCheckedListener(anonymousModeListener)
            (binding.inputHolder.commentInput as CommentInput).setSendBtnListener(PostDetailResultListener(this, 6))
            binding.commentInput.setSendBtnListener(PostDetailResultListener(this, 7))
            binding.imageView2.setOnClickListener(PostDetailClickListener(this, 2))
        }

        // Start Enter transition
        startPostponedEnterTransition()
        // Fades out the overlay that onViewCreated showed with showLoading.
        hideLoading()
    }

    /**
     * Sends in one of three ways: an edit through shareTrigger when a comment is selected, a plain
     * comment through saveTrigger, or a file upload through uploadTrigger when an attachment is
     * pending.
     */
    fun sendComment(text: String, anonymous: Boolean) {
        KeyboardUtils.hideKeyboard(requireActivity())
        // Blank text such as "   " trims to length 0 and is rejected unless a file is attached,
        // showing a styled snackbar and resetting the input.
        if (text.trim().length == 0 && getViewModel().pendingFile == null) {
            val container = binding.inputHolder.root
            val message = getString(R.string.comment_error)
            val snackbar = Snackbar.make(container, message, Snackbar.LENGTH_LONG)
            val color = ContextCompat.getColor(container.context, 2131100835)
            SnackbarUtils.showStyled(snackbar.view, color, container, 2131100838, snackbar)
            (binding.inputHolder.commentInput as CommentInput).clearText()
            hideSendProgress()
            return
        }
        // Anonymous only when the user ticked it and the session allows anonymous mode; the value
        // is stored on the view model for the comment built below.
        getViewModel().hasPendingUpload = anonymous && sessionManager.isAnonymousModeEnabled()
        getViewModel().lastQuery = text
        (binding.inputHolder.commentInput as CommentInput).clearText()
        // The edit branch is checked first, so an edit ignores any pending file and keeps the
        // original comment's other fields.
        if (selectedComment.value != null) {
            selectedComment.value?.copy(
                post_or_lesson_id = post?.id,
                comment = text
            )?.let {
                getViewModel().shareTrigger.value = it
            }
        } else if (getViewModel().pendingFile == null) {
            val target = replyTarget.value
            // Replies stay one level deep: replying to reply 12 whose comment_reply_id is 5 yields
            // 5, and replying to top-level comment 5 also yields 5.
            val comment = PostComment(
                post_or_lesson_id = post?.id,
                comment = getViewModel().lastQuery,
                comment_reply_id = if (target?.comment_reply_id != null) target.comment_reply_id else target?.id,
                anonymous = getViewModel().hasPendingUpload
            )
            getViewModel().saveTrigger.value = comment
        } else {
            val file = getViewModel().pendingFile
            // If the attached file has been removed from disk, a toast is shown and nothing is
            // sent.
            if (file != null && !file.exists()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.file_path_error),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                getViewModel().uploadTrigger.value = RequestFileUpload(
                    "comment",
                    getViewModel().pendingFile,
                    type = "comment"
                )
            }
        }
    }

    /**
     * Clearing focus on both edit texts lets the keyboard state follow the focus change.
     */
    fun hideKeyboardInputs() {
        binding.commentInput.getEditText().clearFocus()
        (binding.inputHolder.commentInput as CommentInput).getEditText().clearFocus()
    }

    /**
     * Resets alpha to 1 because hideLoading fades the overlay to 0; without the reset a shown
     * overlay would stay invisible.
     */
    fun showLoading() {
        binding.loadingLayout.clearAnimation()
        binding.loadingLayout.alpha = 1f
        binding.loadingLayout.visibility = View.VISIBLE
    }

    /**
     * Stored under "playback_caption" in the session preferences.
     */
    override fun onCaptionSelected(caption: String) {
        getUserSession().preferences.save(caption, "playback_caption")
    }

    /**
     * hideMediaButton is true when editing (onUpdateCommentClicked) and false for a new comment
     * (openCommentInput), so attachments can only be added to new comments.
     */
    fun showCommentInput(hideMediaButton: Boolean) {
        binding.inputHolder.root.visibility = View.VISIBLE
        (binding.inputHolder.commentInput as CommentInput).focusInput()
        (binding.inputHolder.commentInput as CommentInput).getAddMediaBtn().visibility =
            if (hideMediaButton) View.GONE else View.VISIBLE
        val activity = requireActivity()
        val editText = (binding.inputHolder.commentInput as CommentInput).getEditText()
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard only as an implicit request, after focusInput has
        // given the edit text focus.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The dialog cannot be cancelled by touching outside it; confirming passes the comment to
     * CommentReportDialogListener mode 1, while deletion uses mode 0.
     */
    override fun onReportCommentClicked(item: PostComment) {
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.report_dialog_title))
            .setMessage(getString(R.string.my_report_warning_message))
            .setPositiveButton(getString(R.string.report_my_report), CommentReportDialogListener(this, item, 1))
            .setNegativeButton(getString(R.string.dismiss), DialogDismissListener(1))
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Option ids 1 to 3 identify quality, caption and speed; speed is shown with an "x" suffix, so
     * 1.5f becomes "1.5x" and 1f becomes "1.0x".
     */
    override fun onSettingsClicked(selectedQuality: String, selectedCaption: String, speed: Float) {
        val options = listOf(
            BottomSheetDialogOption(1, getString(2132017581), subitem = selectedQuality),
            BottomSheetDialogOption(2, getString(2132017578), subitem = selectedCaption),
            BottomSheetDialogOption(3, getString(2132017584), subitem = "${speed}x")
        )
        // The request code "request_key_video_settings" routes the choice to
        // PostDetailResultListener mode 2.
        val request = BottomSheetDialogRequest(
            4,
            getString(2132017583),
            options = options.toTypedArray(),
            requestCode = "request_key_video_settings"
        )
        navigateSafely(
            navController,
            PostDetailToBottomSheetAction(request)
        )
    }

    /**
     * Example: ".../normal/a.jpg" becomes ".../big/a.jpg"; a URL without "/normal/" is passed on
     * unchanged, and a null URL does nothing.
     */
    override fun onCommentImageClicked(item: PostComment) {
        item.image_url?.let {
            captionImageUrl.value = it.replace("/normal/", "/big/", false)
        }
    }

    override fun onPlayerReady() {

    }

    override fun onPlaybackEnded() {

    }

    /**
     * Stored under "playback_speed" in the session preferences.
     */
    override fun onSpeedSelected(speed: Float) {
        getUserSession().preferences.save(
            speed,
            "playback_speed"
        )
    }

    /**
     * Applies the same access check as openCommentInput before running the reply action through
     * runWithUser.
     */
    override fun onReplyClicked(item: PostComment) {
        val hasAccess = post?.action?.can_access == true
        if (!hasAccess) {
            openPostAction(post ?: Post())
        } else {
            BaseFragment.runWithUser(this, DispatchingFunction(13, this, item))
        }
    }

    /**
     * A comment with a null id is ignored; onEditCommentClicked follows the same rule.
     */
    override fun onPinCommentClicked(item: PostComment) {
        item.id?.let { getViewModel().pinTrigger.value = it }
    }

    override fun onEnterFullscreenClicked() {
        if (!inFullscreen) {
            enterFullscreen()
        }
    }

    override fun onPlaybackPaused() {

    }

    override fun onEditCommentClicked(item: PostComment) {
        item.id?.let { getViewModel().editTrigger.value = it }
    }

    /**
     * Only video posts react: rotating to landscape enters fullscreen and any other orientation
     * exits it; a null post returns early because the type check is false.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!post?.type.equals("VIDEO", ignoreCase = true)) return
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            enterFullscreen()
        else
            exitFullscreen()
    }

    /**
     * Both transitions run on the Z axis for 600 ms; postponeEnterTransition is released by
     * startPostponedEnterTransition in bindPost or in onViewCreated.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
            .apply { duration = 600 }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
            .apply { duration = 600 }
        postponeEnterTransition()
    }

    /**
     * The binding is assigned first, because the binding getter casts viewBinding and every later
     * line depends on it.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        viewBinding = PostDetailFragmentV2Binding.inflate(inflater, group, false)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        targetCommentId = viewModelDelegate.commentId
        post = viewModelDelegate.post

        // Each bottom-sheet request key maps to a PostDetailResultListener mode from 0 to 5; the
        // help and settings requests built above use two of these keys.
        setFragmentResultListener("request_key_video_quality", PostDetailResultListener(this, 0))
        setFragmentResultListener("request_key_video_subtitles", PostDetailResultListener(this, 1))
        setFragmentResultListener("request_key_video_settings", PostDetailResultListener(this, 2))
        setFragmentResultListener("request_key_video_help", PostDetailResultListener(this, 3))
        setFragmentResultListener("request_key_video_speed", PostDetailResultListener(this, 4))
        setFragmentResultListener("request_key_bottom_dialog", PostDetailResultListener(this, 5))
        return binding.root
    }

    /**
     * Before the view goes away it records whether the native player was playing, pauses and stops
     * it (or pauses the web player's WebView), locks the activity to portrait and clears
     * inFullscreen so a new view starts in normal layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.showSystemUi(this)
        val fragment = childFragmentManager.findFragmentByTag("video_player_fragment_post")
        if (fragment != null && fragment is VideoPlayerFragment){
            fragment.playOnResume = fragment.player?.isPlaying
            fragment.player?.pause()
            fragment.player?.stop()
        }else if (fragment != null && fragment is WebVideoPlayerFragment){
            fragment.webView?.onPause()
        }
        requestedOrientation = null
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        inFullscreen = false
    }

    /**
     * Entering picture-in-picture notifies whichever player is hosted; on exit the comment input
     * visibility is recomputed, and only the web player is told about the exit.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        val fragment = childFragmentManager.findFragmentByTag("video_player_fragment_post")
        if (isInPictureInPictureMode){
            if (fragment != null && fragment is VideoPlayerFragment){
                fragment.onPipModeEntered()
            }else if (fragment != null && fragment is WebVideoPlayerFragment){
                fragment.onPipModeEntered()
            }
        }else {
            binding.commentInput.visibility = if (canShowComments()) View.VISIBLE else View.GONE
            if (fragment != null && fragment is WebVideoPlayerFragment){
                fragment.onPipModeExited()
            }
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * Removing before adding keeps the scroll listener from being registered twice across resumes;
     * onStop removes it again.
     */
    override fun onResume() {
        super.onResume()
        if (lifecycleListener != null) {
            binding.recyclerView.removeOnScrollListener(lifecycleListener!!)
            binding.recyclerView.addOnScrollListener(lifecycleListener!!)
        }
        if (orientationListener == null) orientationListener = RotationListener(this, requireContext(), 2)
            .also { it.enable() }
    }

    /**
     * Cancels the loading fade, drops all queued handler work, detaches the scroll listener and
     * disables rotation tracking, and only then calls super.
     */
    override fun onStop() {
        binding.loadingLayout.animate().cancel()
        binding.loadingLayout.clearAnimation()
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        animationHandler.removeCallbacksAndMessages(null)
        if (lifecycleListener != null) binding.recyclerView.removeOnScrollListener(lifecycleListener!!)
        orientationListener?.disable()
        orientationListener = null
        super.onStop()
    }

    /**
     * The loading overlay is shown first and stays until bindPost calls hideLoading.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        showLoading()

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, PostDetailResultCallback<Any?>(this, 2))
        postAdapter =  MultiTypeAdapter(this)
        // Stable ids let RecyclerView match comment rows across list submissions instead of
        // rebinding them all.
        commentAdapter = CommentsAdapter(
            this,
            getUserSession()
        ).also { it.setHasStableIds(true) }
        userHeaderAdapter = UserHeaderAdapter(this)
        commentsHeader = PostsCallback(2).also {
            it.submitList(listOf(PostCommentsHeader()).toMutableList())
        }
        userHeaderAdapter?.submitList(listOf<Any?>(getUserSession().getUser()).toMutableList())
        // Only the post and comment adapters are joined here; the comments header is inserted
        // later by addCommentsHeader.
        concatAdapter = ConcatAdapter(postAdapter, commentAdapter)
        binding.recyclerView.adapter = concatAdapter
        binding.commentInput.visibility = if (canShowComments()) View.VISIBLE else View.GONE

        // All observers use viewLifecycleOwner, so they detach in onDestroyView, and they are
        // registered before the triggers below fire, so the first results are not missed.
        getViewModel().commentResult.observe(viewLifecycleOwner, FunctionObserver(11, ResultObserverFunction(5)))
        getViewModel().editResult.observe(viewLifecycleOwner, FunctionObserver(11, ResultObserverFunction(5)))
        getViewModel().pinResult.observe(viewLifecycleOwner, FunctionObserver(11, ResultObserverFunction(5)))
        getViewModel().blockResult.observe(viewLifecycleOwner, FunctionObserver(11, ResultObserverFunction(5)))
        getViewModel().optionResult.observe(viewLifecycleOwner, FunctionObserver(11, ResultObserverFunction(5)))
        getViewModel().sortResult.observe(viewLifecycleOwner, FunctionObserver(11, ResultObserverFunction(5)))
        getViewModel().dismissResult.observe(viewLifecycleOwner, FunctionObserver(11, ResultObserverFunction(5)))

        userLiveData.observe(
            viewLifecycleOwner, FunctionObserver(
                11,
                PostDetailLiveDataObserver(this, 2)
            )
        )
        getViewModel().reloadResult.observe(
            viewLifecycleOwner, FunctionObserver(
                11,
                PostDetailLiveDataObserver(this, 3)
            )
        )
        getViewModel().filterResult.observe(
            viewLifecycleOwner, FunctionObserver(
                11,
                PostDetailLiveDataObserver(this, 4)
            )
        )
        getViewModel().loadResult.observe(
            viewLifecycleOwner, FunctionObserver(
                11,
                PostDetailLiveDataObserver(this, 5)
            )
        )

        getViewModel().refreshResult.observe(viewLifecycleOwner, PostDetailStateObserver(this, 0))
        getViewModel().deleteResult.observe(viewLifecycleOwner, PostDetailStateObserver(this, 1))
        getViewModel().saveResult.observe(viewLifecycleOwner, PostDetailStateObserver(this, 2))
        getViewModel().reportResult.observe(viewLifecycleOwner, FunctionObserver(11, PostDetailLiveDataObserver(this, 6)))
        getViewModel().shareResult.observe(viewLifecycleOwner, FunctionObserver(11, PostDetailLiveDataObserver(this, 7)))
        getViewModel().likeResult.observe(viewLifecycleOwner, PostDetailStateObserver(this, 3))

        replyTarget.observe(viewLifecycleOwner, FunctionObserver(11, PostDetailLiveDataObserver(this, 8)))
        selectedComment.observe(viewLifecycleOwner, FunctionObserver(11, PostDetailLiveDataObserver(this, 9)))
        getViewModel().uploadResult.observe(viewLifecycleOwner, FunctionObserver(11, PostDetailLiveDataObserver(this, 0)))
        captionImageUrl.observe(viewLifecycleOwner, FunctionObserver(11, PostDetailLiveDataObserver(this, 1)))

        // Set input defaults
        binding.commentInput.setAnonymousModeVisible(sessionManager.isAnonymousModeEnabled())
        (binding.inputHolder.commentInput as CommentInput).setAnonymousModeVisible(sessionManager.isAnonymousModeEnabled())
        // If the view model still holds an attachment after the view is recreated, it is
        // compressed into pendingFile and shown again in both inputs.
        if (getViewModel().attachedFile != null){
            getViewModel().pendingFile = getViewModel().attachedFile?.let {
                AppUtils.compressImage(it, requireContext(), 1000)
            }
            binding.commentInput.setImageSelected(getViewModel().attachedFile!!)
            (binding.inputHolder.commentInput as CommentInput).setImageSelected(getViewModel().attachedFile!!)
        }
        lifecycleListener = CommentListListener(this, 3)

        // Three start cases: a post in the navigation arguments is bound at once; only a "postId"
        // argument loads by id with the loading overlay kept up; neither leaves only the overlay.
        // A "postId" of "42" gives 42, and "abc" gives null.
        val id = arguments?.getString("postId")?.toIntOrNull()
        val passedPost = viewModelDelegate.post
        when {
            passedPost != null -> {
                post = passedPost
                bindPost(passedPost)
                // The double !! throws if the passed post has no id.
                getViewModel().loadTrigger.value = post!!.id!!
                loadComments()
                // Only a positive target id asks for that single comment through likeTrigger, with
                // -1 as the post id if the post is null.
                if (targetCommentId > 0) {
                    getViewModel().likeTrigger.value = CommentByIDRequest(
                        post_id = post?.id ?: -1,
                        comment_id = targetCommentId
                    )
                }
            }

            id != null -> {
                getViewModel().loadTrigger.value = id
                loadComments()
                showLoading()
            }

            else -> {
                showLoading()
            }
        }
        // The post is marked viewed once (commentResult runs markPostViewed), like the live screen does.
        if (post?.has_view != true) (post?.id ?: id)?.let { getViewModel().commentTrigger.value = it }
        userLiveData.value = getUserSession().isAnonymousModeSaved()
        // If neither a post nor an id is known, the logged id is the string "null".
        analytics().logContentView((post?.id ?: id).toString(), "post")
        // Only when the post came with the arguments does the enter transition start here;
        // bindPost starts it in the other cases.
        viewModelDelegate.post?.let { _ ->
            startPostponedEnterTransition()
        }
    }

    override fun onPlaybackResumed() {

    }

    /**
     * A missing config or feature block counts as disabled.
     */
    override fun areCommentsEnabled(): Boolean {
        return sessionManager.preferences.getConfigs()?.features?.enableCommentsPosts == true
    }

    /**
     * Inserts the header at position 1, between the post and the comments, only when it is absent
     * and the ConcatAdapter is not empty, so repeated calls add it once.
     */
    fun addCommentsHeader() {
        concatAdapter?.adapters?.takeIf {
            !it.contains(commentsHeader)
        }?.let {
            if ((concatAdapter?.adapters?.size ?: 0) > 0)
                concatAdapter?.addAdapter(1, commentsHeader!!)
        }
    }

    /**
     * Records the post id as a Crashlytics custom key, then replaces the native player with a web
     * player for the action URL under the same tag, so later tag lookups find the new player.
     */
    override fun onPlayerError() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("exo_error_post_id", post?.id.toString())
        val url = post?.action?.url
        val playerFragment = WebVideoPlayerFragment().apply {
            arguments = Bundle().apply { putString("url_param", url) }
        }
        childFragmentManager.commit {
            replace(binding.frameLayout3.id, playerFragment, "video_player_fragment_post")
        }
    }

    /**
     * Any existing equal item is removed first so an updated comment is not listed twice; a
     * top-level comment goes to index 0 and a reply is appended to a copy of its parent's reply
     * list.
     */
    fun addComment(item: PostComment, replyId: Int?) {
        val comments = commentAdapter?.currentList?.let { ArrayList(it) } ?: ArrayList()
        val updatedComments = ArrayList(comments)
        updatedComments.remove(item)
        if (replyId == null) {
            updatedComments.add(0, item)
        } else {
            updatedComments.forEachIndexed { index, comment ->
                if (comment != null && comment.id == replyId) {
                    // The copy always gets a new reply list, so the parent row changes identity
                    // and the original list stays untouched; if no parent matches replyId, the
                    // item is simply dropped from its old position.
                    val updatedComment = comment.copy(
                        reply = comment.reply?.takeUnless { it.isEmpty() }?.let { ArrayList(it) } ?: ArrayList()
                    )
                    if (updatedComment.reply == null) {
                        updatedComment.reply = ArrayList()
                    }
                    updatedComment.reply?.add(item)
                    updatedComments[index] = updatedComment
                }
            }
        }
        commentAdapter?.submitList(
            updatedComments,
            DiffCallback3(3, replyId, this)
        )
    }

    override fun onPlaybackStateChanged(position: Int, duration: Int, autoPlay: Boolean) {

    }

    /**
     * Appends a page of comments to the current list after removing any item equal to
     * PostComment(id = -1).
     */
    fun submitComments(comments: ArrayList<PostComment>) {
        val existingComments = commentAdapter?.currentList?.let { ArrayList(it) }
            ?: ArrayList()
        val updatedComments = ArrayList(existingComments).apply {
            remove(PostComment(id = -1))
        }
        // Reported comment ids and blocked user ids come from the saved preferences
        // "reported_comments" and "reported_users"; a missing entry counts as an empty list.
        val reportedComments = getUserSession().preferences.load(
            ReportedComments::class.java,
            "reported_comments"
        ) as ReportedComments?
        val reportedIds = reportedComments?.ids ?: ArrayList()
        val blockedUsers = getUserSession().preferences.load(
            ReportedComments::class.java,
            "reported_users"
        ) as ReportedComments?
        val blockedUserIds = blockedUsers?.ids ?: ArrayList()
        // Hide comments and replies that were reported or written by blocked users
        val filteredComments = if (reportedIds.isNotEmpty() || blockedUserIds.isNotEmpty()) {
            // Example: with reported ids [3] and blocked users [9], comment 3, any comment by user
            // 9, and reply 3 under some other comment are all dropped.
            comments.filter { comment ->
                !reportedIds.contains(comment.id) &&
                        !blockedUserIds.contains(comment.appuser?.id)
            }.map { comment ->
                val filteredReplies = comment.reply?.filter { reply ->
                    !reportedIds.contains(reply.id) &&
                            !blockedUserIds.contains(reply.appuser?.id)
                }
                comment.copy(reply = filteredReplies?.let { ArrayList(it) })
            }.let { ArrayList(it) }
        } else {
            comments
        }
        updatedComments.addAll(filteredComments)
        // The filtered list is shown, while the unfiltered page is what DispatchingFunction
        // receives.
        commentAdapter?.submitItems(
            updatedComments,
            DispatchingFunction(12, this, comments)
        )
    }

    /**
     * Comments are offered only to authenticated users, when the feature flag is on, and never
     * while fullscreen.
     */
    fun canShowComments() : Boolean {
        return getUserSession().isAuthenticated() && sessionManager.preferences.getConfigs()?.features?.enableCommentsPosts == true && !inFullscreen
    }

    override fun onUpdateCommentClicked(item: PostComment) {
        selectedComment.value = item
        showCommentInput(true)
    }

    /**
     * Deletes both the original and the processed file from disk before clearing the view model's
     * path and pendingFile; a null file is skipped.
     */
    fun clearAttachment() {
        binding.commentInput.clearSelectedImage()
        (binding.inputHolder.commentInput as CommentInput).clearSelectedImage()
        getViewModel().attachedFile?.delete()
        getViewModel().pendingFile?.delete()
        getViewModel().setFilePath(null)
        getViewModel().pendingFile = null
    }

    override fun onControlsShown() {

    }

    /**
     * The tag lookup runs before the guard, and inFullscreen is set only at the end, after the
     * layout has been rebuilt.
     */
    fun enterFullscreen() {
        val fragment = childFragmentManager.findFragmentByTag("video_player_fragment_post")
        if (inFullscreen) return
        AppUtils.hideSystemUi(this)
        binding.imageView.visibility = View.GONE
        // Every child of rootLayout is hidden except the one id excluded below.
        for (childView in binding.rootLayout.children) {
            if (childView.id != 2131363177) {
                childView.visibility = View.GONE
                childView.invalidate()
            }
        }
        binding.cardView.layoutParams =
            (binding.cardView.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = 0
                leftMargin = 0
                rightMargin = 0
            }
        // In landscape the player is centered at 16:9 with width 0 (match constraints) and height
        // -1 (match parent); in portrait it has no ratio and fills both directions.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.frameLayout2.layoutParams =
                (binding.frameLayout2.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "16:9"
                    width = 0
                    height = -1
                    bottomToBottom = 0
                    topToTop = 0
                    leftToLeft = 0
                    rightToRight = 0
                    horizontalBias = 0.5f
                    verticalBias = 0.5f
                    constrainedWidth = true
                }
        } else {
            binding.frameLayout2.layoutParams =
                (binding.frameLayout2.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = null
                    width = -1
                    height = -1
                    bottomToBottom = 0
                    topToTop = 0
                    leftToLeft = 0
                    rightToRight = 0
                    horizontalBias = 0.5f
                    verticalBias = 0.5f
                    constrainedWidth = true
                }
        }
        binding.frameLayout2.post(PostDetailRunnable(this, 1))
        // Prepare Player
        if (fragment is VideoPlayerFragment){
            fragment.setFullscreenMode(true)
        }
        inFullscreen = true
    }

    override fun onControlsHidden() {

    }

    /**
     * Does nothing while in picture-in-picture or when not fullscreen, so the orientation change
     * from entering picture-in-picture does not rebuild the layout.
     */
    fun exitFullscreen() {
        val fragment = childFragmentManager.findFragmentByTag("video_player_fragment_post")
        if (requireActivity().isInPictureInPictureMode) return
        if (!inFullscreen) return
        AppUtils.showSystemUi(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.imageView.visibility = View.VISIBLE
        // Children with the listed ids keep their current visibility, so those that
        // enterFullscreen hid, such as bookmarkStatus and contentLayout, stay hidden.
        for (childView in binding.rootLayout.children) {
            if (childView.id != 2131363177 &&
                childView.id != R.id.bookmarkStatus &&
                childView.id != 2131362582 &&
                childView.id != 2131362146 &&
                childView.id != R.id.contentLayout
                ) {
                childView.visibility = View.VISIBLE
                childView.invalidate()
            }
        }
        binding.cardView.layoutParams =
            (binding.cardView.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = resources.getDimension(R.dimen.padding_large).toInt()
                leftMargin = resources.getDimension(R.dimen.padding_large).toInt()
                rightMargin = resources.getDimension(R.dimen.padding_large).toInt()
            }
        // Restores a top-anchored 16:9 player: width -1 fills the parent, height 0 follows the
        // ratio, and bottomToBottom -1 removes the bottom constraint.
        binding.frameLayout2.layoutParams = (binding.frameLayout2.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomToBottom = -1
            topToTop = 0
            dimensionRatio = "16:9"
            width = -1
            height = 0
        }
        inFullscreen = false
        if (fragment is VideoPlayerFragment){
            fragment.setFullscreenMode(false)
        }
    }

    override fun onExitFullscreenClicked() {
        if (inFullscreen) exitFullscreen()
    }

    /**
     * Passes the player container and whether the video is portrait, so the activity can size the
     * picture-in-picture window.
     */
    override fun onPipClicked() {
        (requireActivity() as MainActivity).enterPip(
            binding.frameLayout3,
            post?.video_portrait == true,
            false
        )
    }

    /**
     * Always requests from the post's id, or 0 when there is no post, with the fixed arguments 0
     * and null.
     */
    fun loadComments() {
        getViewModel().refreshTrigger.value = PostCommentsRequest(post?.id ?: 0, 0, null)
    }

    override fun onVideoShareClicked() {

    }

    /**
     * Confirming passes the comment to CommentReportDialogListener mode 0, the mode used for
     * deletion.
     */
    override fun onDeleteCommentClicked(item: PostComment) {
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.delete_comment_dialog_title))
            .setPositiveButton(getString(R.string.report_my_report), CommentReportDialogListener(this, item, 0))
            .setNegativeButton(getString(R.string.dismiss), DialogDismissListener(1))
            .show()
    }

    override fun onReplayClicked() {

    }

    override fun onPlaybackStopped() {

    }
}
