/*
 * Shows one lesson: a child player or viewer fragment sits in a fixed media container under the
 * tag "media_fragment", and a RecyclerView below it is fed by a ConcatAdapter that joins the
 * lesson item, an optional related item, a comments header and the comments. User actions mostly
 * write request values into LiveData on LessonDetailViewModel (new, edited and liked comments,
 * comment pages, next lesson, progress), and the responses come back through observers registered
 * in onViewCreated that call helpers such as showComments, addComment and removeComment. The
 * lifecycle order matters: onCreate registers result listeners, onCreateView builds the binding,
 * onViewCreated wires observers and adapters, and onResume attaches the comments adapters and runs
 * the one-time loading. Fullscreen, picture-in-picture and orientation are tracked in fields that
 * the back press, configuration and player callbacks all consult.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import timber.log.Timber
import actions.BoundAction
import androidx.recyclerview.widget.ConcatAdapter
import android.animation.ValueAnimator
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
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui3.BaseFragment
import app.ui3.binding
import app.cast.CastUtils
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsHeader
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.ReportedComments
import com.garreno.persistence.model.RequestFileUpload
import com.garreno.persistence.model.SeenRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import comments.CommentsAdapter
import com.garreno.app.databinding.LessonDetailFragmentBinding
import dialogs.DismissDialogListener
import handlers.IgnoreResult
import comments.PostsCallback as CommentsHeaderAdapter
import html.HtmlLessonFragment
import app.ui.binding.CheckedChangeListener as AnonymousModeListener
import kotlinx.coroutines.launch
import app.lessondetail.ActionLessonDetailFragmentToBottomSheetDialogFragment as ActionToBottomSheet
import app.lessondetail.LessonDetailLessonIdNavAction as ActionToLessonDetail
import app.lessondetail.LessonDetailRatingNavAction as ActionToLessonRating
import app.lessondetail.LessonDetailPdfReaderNavAction as ActionToPdfReader
import app.lessondetail.LessonDetailToWebviewAction as ActionToWebView
import lessondetail.CommentConfirmListener
import app.lessondetail.LessonState as FavoriteState
import lessondetail.LessonActionListener
import lessondetail.LessonAdapterListener
import app.lessondetail.LessonDetailClickListener2 as LessonClickListener
import app.lessondetail.LessonDetailObserver as LessonDataHandler
import app.lessondetail.LessonDetailAdapter
import app.lessondetail.LessonDetailFragmentArgs
import app.lessondetail.LessonDetailViewModel
import app.lessondetail.LessonDetailBundleListener as LessonEventListener
import app.lessondetail.LessonDetailObserver2 as LessonResponseObserver
import app.lessondetail.LessonDetailCallbacks as LessonResultCallback
import lessondetail.LessonStateObserver
import app.lessondetail.LessonDetailSupplier as LessonValueProvider
import app.lessondetail.LessonDetailRunnable as LessonViewTask
import listeners.CommentListener
import loading.LoadingOverlayBinding
import localdata.LessonStore
import org.koin.androidx.viewmodel.ext.android.viewModel
import overlays.CommentOverlayBinding
import app.player2.VideoPlayerFragment
import app.diff.MultiTypeAdapter as RelatedItemsAdapter
import results.ResultHandler
import runners.DeferredTask
import app.commands.BackPressCallback
import shared.FileLessonFragment
import app.commands.FunctionObserver
import app.commands.RotationListener as ScreenOrientationListener
import tasks.ListCommitTask
import app.home.AutoAdvanceTimer as LoadingTimer
import app.util3.AppUtils
import webvideo.WebVideoPlayerFragment as WebPlayerFragment
import app.scroll.ScrollListener
import app.helpers.FragmentHelpers
import app.session.isAnonymousModeEnabled
import app.lessondetail.fetchLessonDetail
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Implements the adapter, comment and player listener interfaces, so the lesson list, the comment
 * rows and the child player fragments all call back into this one object. Adapters and flags are
 * kept in fields so that they outlive a destroyed and recreated view.
 */
class LessonDetailFragment : BaseFragment(), LessonAdapterListener, CommentListener, LessonActionListener {
    var lastOrientation = 0
    /**
     * Children in order: the lesson detail adapter at index 0, the related items adapter inserted
     * at 1, the comments header at 1 or 2, and the comments adapter appended last once onResume
     * runs for a logged-in user.
     */
    var concatAdapter: ConcatAdapter? = null
    var relatedLessonAdapter: LessonDetailAdapter? = null
    var commentsAdapter: CommentsAdapter? = null
    var commentsHeaderAdapter: CommentsHeaderAdapter? = null

    /**
     * Created only when the lesson has at least one related item, and then it holds only the first
     * of them.
     */
    var relatedItensAdapter: RelatedItemsAdapter? = null
    var orientationListener: ScreenOrientationListener? = null
    /**
     * Mirrors the orientation last requested from the activity: FULL_USER in onCreateView,
     * PORTRAIT when leaving fullscreen, and null once the view is destroyed.
     */
    var requestedOrientation: Int? = null
    /**
     * Taken from the navigation args, else from the purchaseTracker entry "downloadItem", else
     * replaced in onViewCreated by a placeholder with download_status 5. Only status 3 is treated
     * as downloaded.
     */
    var downloadItem: DownloadItem? = null

    // Listener added to the list in onResume and removed in onStop
    var playerCallbacks: ScrollListener? = null

    /**
     * Makes enterFullscreen and exitFullscreen run once per transition. It also hides both comment
     * inputs through canShowCommentInput.
     */
    var isFullscreen = false
    /**
     * Set only at the end of onPictureInPictureModeChanged. scheduleNextLesson reads it to decide
     * whether to defer.
     */
    var isInPictureInPicture = false
    /** The status bar height in pixels, measured when the lesson chat is opened. */
    var statusBarHeight = 0
    var hasPendingSeenUpdate = false // Next-lesson check deferred until the fragment is resumed
    var lastCommentCount = 0
    var isReplyMode = false

    val args: LessonDetailFragmentArgs by navArgs()

    /**
     * Callbacks posted here are dropped in onStop together with those of delayHandler.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Copied from args.commentId in onCreate. A value above 0 makes the first onResume request
     * that single comment.
     */
    var initialCommentId: Int = -1

    /**
     * The comment being replied to. sendComment derives comment_reply_id from it, and
     * closeCommentOverlay resets it to null.
     */
    val replyToComment = MutableLiveData<PostComment?>(null)
    /**
     * The animator is built by the provider on first read and cast by progressAnimator.
     * hidePdfLoading reads it, so the animator exists after the first onStop even if it was never
     * started.
     */
    val progressAnimatorLazy = lazy(LessonValueProvider(this, 1))
    val progressAnimator: ValueAnimator get() = progressAnimatorLazy.value as ValueAnimator

    /**
     * currentLesson casts this value. The same Lesson instance is changed in place (lesson_seen,
     * description), while copies of it are what reach the adapter.
     */
    val lessonLazy = lazy(LessonValueProvider(this, 2))
    val lessonViewModel: LessonDetailViewModel by viewModel()

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires. The PickVisualMedia contract gives a null Uri when nothing
     * is picked.
     */
    val pdfLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ActivityResultCallback<Uri?>(LessonResultCallback(this, 2)::onActivityResult))
    /**
     * The comment being edited. While it is non-null, sendComment emits an edit instead of a new
     * comment or a reply.
     */
    val selectedComment = MutableLiveData<PostComment?>(null)

    /**
     * With the TakePicture contract, the Boolean result tells whether an image was saved to the
     * given Uri.
     */
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), ActivityResultCallback<Boolean>(LessonResultCallback(this, 3)::onActivityResult))
    val lessonObserver = LessonStateObserver()

    /**
     * The result maps each requested permission to whether it was granted.
     */
    val loginLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ActivityResultCallback<Map<String, Boolean>>(LessonResultCallback(this, 0)::onActivityResult))

    /**
     * Used by submitLessonItem, which clears it before every post, so only the most recently
     * submitted lesson item is ever delivered.
     */
    val delayHandler = Handler(Looper.getMainLooper())
    val imageUrlLiveData = MutableLiveData<String?>(null)
    /**
     * Seeded in onViewCreated from the saved anonymous-mode preference.
     */
    @JvmField val anonymousModeLiveData = MutableLiveData<Any?>(null)
    val anonymousModeListener = AnonymousModeListener(this, 2)

    val videoHelpOptionsLazy = lazy(LessonValueProvider(this, 3))

    val helpOptionsLazy = lazy(LessonValueProvider(this, 4))

    var qualityOptions: Array<BottomSheetDialogOption?> = arrayOf<BottomSheetDialogOption?>()
    var subtitleOptions: Array<BottomSheetDialogOption?> = arrayOf<BottomSheetDialogOption?>()
    var speedOptions: Array<BottomSheetDialogOption?> = arrayOf<BottomSheetDialogOption?>()
    /**
     * Cancelled together with the progress animator in hidePdfLoading.
     */
    val progressRunnable = LoadingTimer(this)

    /**
     * Every call returns the same lazily built object, so a change made through one call is seen
     * by every later call.
     */
    fun currentLesson(): Lesson = lessonLazy.value as Lesson

    /**
     * Casts the base class binding. It is only usable after onCreateView has assigned binding.
     */
    fun lessonBinding(): LessonDetailFragmentBinding {
        return binding as LessonDetailFragmentBinding
    }

    /**
     * Nothing is read without a lesson id. A blank stored description never replaces the lesson's
     * own one.
     */
    suspend fun loadLessonDetail() {
        val id = currentLesson().id ?: return
        val detail = lessonViewModel.fetchLessonDetail(id, requireContext())
        if (detail != null) {
            val description = detail.description
            if (description != null && !description.isBlank()) {
                currentLesson().description = detail.description
                // The copy reaches the adapter after 200 ms. A later submitLessonItem call within
                // that window cancels this post and replaces it.
                submitLessonItem(LessonDetailItem(currentLesson().copy(), downloadItem), 200L)
            }
        }
    }

    /**
     * A missing lesson id falls back to 0. The observation is bound to viewLifecycleOwner, so this
     * must run after the view exists, as it does inside the onResume coroutine.
     */
    suspend fun observeLessonData() {
        val context = requireContext()
        val lessonId = currentLesson().id ?: 0
        val data = LessonStore.lessonData(lessonId, context)
        data.observe(viewLifecycleOwner, FunctionObserver(20, LessonDataHandler(this, 0)))
    }

    suspend fun observeUserData() {
        val context = requireContext()
        // The number of download days from the session is passed to the store as the window used
        // for the user data query.
        val validDays = sessionManager.downloadsDays()
        val data = LessonStore.userData(validDays, context)
        data.observe(viewLifecycleOwner, FunctionObserver(20, LessonDataHandler(this, 1)))
    }

    // ============================================================================
    // FUNÇÕES DE NAVEGAÇÃO E SISTEMA
    // ============================================================================
    fun handleBackPressed() {
        // The stored download item is removed on every back press, including one that only leaves
        // fullscreen or closes an overlay. A later onViewCreated then falls back to the args
        // alone.
        purchaseTracker.remove("downloadItem")

        // Each press undoes one layer in turn: fullscreen, then the popup, then the comment
        // overlay, then the forced rating, and only then the screen closes. A visibility of 0 is
        // View.VISIBLE and 8 is View.GONE.
        if (isFullscreen) {
            exitFullscreen()
            return
        }

        if (lessonBinding().popupContainer.getVisibility() == 0) {
            lessonBinding().popupContainer.setVisibility(8)
            return
        }

        if ((lessonBinding().commentOverlay.container as FrameLayout).getVisibility() == 0) {
            closeCommentOverlay()
            return
        }

        // For example, a logged-in user with force_rating on, lesson_seen true and rating null
        // gets the rating screen instead of leaving. Once rating is non-null, or if lesson_seen is
        // false or null, the press closes the screen.
        val shouldForceRating = preferences().isLoggedIn() &&
            billingManager.getConfigs()?.features?.force_rating == true &&
            currentLesson().lesson_seen == true &&
            currentLesson().rating == null

        if (shouldForceRating) {
            openLessonRating(true)
            return
        }

        closeWithResult()
    }


    // ============================================================================
    // MÉTODOS AUXILIARES
    // ============================================================================
    fun removeComment(comment: PostComment) {
        // Builds a new list from the adapter's current one, because ListAdapter ignores a
        // resubmitted list instance it already holds. A top-level comment is removed with
        // PostComment's equals.
        val currentList = commentsAdapter?.currentList?.toMutableList() ?: ArrayList<PostComment>()
        val commentList = ArrayList(currentList).toMutableList()

        if (comment.comment_reply_id == null) {
            commentList.remove(comment)
        } else {
            // A reply is removed from its parent's reply list. For example, a reply with
            // comment_reply_id 7 causes the item with id 7 to be replaced by a copy whose reply
            // list lacks that reply.
            for ((index, item) in commentList.withIndex()) {
                if (item != null && item.id == comment.comment_reply_id) {
                    // The parent is copied with a fresh ArrayList of replies, so the item the
                    // adapter still holds keeps its old replies and the diff sees a changed row.
                    val replies = item.copy().reply
                    val copiedReplies = if (replies != null && !replies.isEmpty()) {
                        item.copy().reply?.let { ArrayList(it) }
                    } else {
                        ArrayList<PostComment>()
                    }
                    val updatedComment = item.copy(reply = copiedReplies?.let { ArrayList(it) })
                    if (updatedComment.reply == null) {
                        updatedComment.reply = ArrayList()
                    }
                    updatedComment.reply?.remove(comment)
                    commentList[index] = updatedComment
                }
            }
        }

        // The ListCommitTask runs once the new list has been committed.
        commentsAdapter?.submitList(commentList, ListCommitTask(19))
    }

    /**
     * Every path re-enables the overlay input that is disabled at the start, and every path hides
     * the keyboard first.
     */
    fun sendComment(comment: String, isAnonymous: Boolean) {
        val activity = this.requireActivity()
        AppUtils.hideKeyboard(activity)
        (lessonBinding().commentOverlay.commentInput as CommentInput).setEnabled(false)

        // Text that is empty after trim, such as "   ", with no compressed image is refused: a
        // snackbar is shown over the overlay and the input is cleared and reset.
        if (lessonViewModel.compressedImage == null && comment.trim().toString().length == 0) {
            val commentContainer = lessonBinding().commentOverlay.container as FrameLayout
            val message = getString(2132017457)
            val snackbar = Snackbar.make(commentContainer, message, 0)
            val color = ContextCompat.getColor(commentContainer.getContext(), 2131100835)
            // Background 2131100835 and text colour 2131100838.
            snackbar.view.setBackgroundColor(color)
            snackbar.setTextColor(ContextCompat.getColor(commentContainer.getContext(), 2131100838))
            snackbar.show()

            (lessonBinding().commentOverlay.commentInput as CommentInput).clearText()
            refreshInputs()
            (lessonBinding().commentOverlay.commentInput as CommentInput).setEnabled(true)
            return
        }

        // A comment is anonymous only if the user asked for it and the session has anonymous mode
        // enabled.
        lessonViewModel.anonymous = isAnonymous && sessionManager.isAnonymousModeEnabled()
        lessonViewModel.commentText = comment
        (lessonBinding().commentOverlay.commentInput as CommentInput).clearText()

        // An edit takes precedence over a reply or a new comment. Only post_or_lesson_id and comment
        // change on the selected comment, and any attached image is ignored.
        if (selectedComment.getValue() != null) {
            val editedComment = selectedComment.getValue()?.copy(post_or_lesson_id = currentLesson().id, comment = comment)
            if (editedComment != null) {
                lessonViewModel.editedComment.setValue(editedComment)
            }

            (lessonBinding().commentOverlay.commentInput as CommentInput).setEnabled(true)
        } else {
            if (lessonViewModel.compressedImage == null) {
                val replyTarget = replyToComment.getValue()
                // A reply always attaches to a top-level comment. Replying to reply 12, whose
                // comment_reply_id is 5, posts with 5. Replying to top-level comment 5 also gives
                // 5, and with no reply target the value is null, which makes a new top-level
                // comment.
                val commentReplyId = if (replyTarget?.comment_reply_id != null) replyTarget.comment_reply_id else replyTarget?.id
                val newComment = PostComment(
                    post_or_lesson_id = currentLesson().id,
                    comment = lessonViewModel.commentText,
                    comment_reply_id = commentReplyId,
                    anonymous = lessonViewModel.anonymous
                )
                lessonViewModel.newComment.setValue(newComment)
            } else {
                // With an image attached, only the file goes into the upload request, while the
                // text stays in lessonViewModel.commentText.
                val file = lessonViewModel.compressedImage
                // If the compressed file is gone from disk, a long toast is shown and nothing is
                // uploaded. The selected image state is left as it was.
                if (file != null && !file.exists()) {
                    Toast.makeText(
                        requireContext(),
                        getString(2132017756),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val requestFileUpload = RequestFileUpload("comment", lessonViewModel.compressedImage, type = "comment")
                    lessonViewModel.imageUpload.setValue(requestFileUpload)
                }
            }

            (lessonBinding().commentOverlay.commentInput as CommentInput).setEnabled(true)
        }
    }

    fun showMediaContent() {
        // If a media child is already present, this returns without doing anything, so it adds at
        // most one player per view. onPlayerError replaces the child without this check.
        if (childFragmentManager.findFragmentByTag("media_fragment") != null) {
            return
        }

        // Only download_status 3 counts as downloaded. A null lesson type shows nothing, and so
        // does any type other than the four below.
        val isDownloaded = downloadItem?.download_status == 3
        val watermark = currentLesson().watermark
        val lessonType = currentLesson().type ?: return

        when (lessonType) {
            "VIDEO" -> {
                // A video that is not downloaded and has no HLS address plays in the web player on
                // action.url. The fragment is built once and then reused through
                // cachedVideoFragment.
                if (!isDownloaded && currentLesson().hls.isNullOrEmpty()) {
                    if (cachedVideoFragment == null) {
                        val url = currentLesson().action?.url
                        val fragment = WebPlayerFragment()
                        val bundle = Bundle()
                        bundle.putString("url_param", url)
                        fragment.setArguments(bundle)
                        this.cachedVideoFragment = WeakReference(fragment)
                    }

                    val reference = this.cachedVideoFragment
                    val webFragment = reference?.get()
                    navigateToFragment(webFragment!!)
                    return
                }

                // A downloaded video plays from its local download_path. Otherwise it plays from
                // the HLS address.
                val videoUrl = if (isDownloaded)
                    Uri.parse(downloadItem?.download_path.toString())
                else
                    Uri.parse(currentLesson().hls.toString())

                val webUser = preferences().getUser()

                // Converts the resume position from seconds to milliseconds, so 90 becomes 90000.
                // Null stays null, which passes no resume position.
                val resumePosition = currentLesson().last_time_seconds?.let { it * 1000L }

                navigateToFragment(
                    VideoPlayerFragment.newInstance(videoUrl, webUser, watermark, resumePosition, currentLesson())
                )
            }

            "SOUND" -> {
                // The lesson is passed as a Parcelable keyed by its class name. The DownloadItem
                // is passed the same way only when downloaded, otherwise as null.
                val soundItem = if (isDownloaded) downloadItem else null

                val fragment = AudioPlayerFragment()
                val bundle = Bundle()
                bundle.putParcelable(Lesson::class.java.name, currentLesson().copy(null))
                bundle.putParcelable(DownloadItem::class.java.name, soundItem?.copy(null))
                fragment.setArguments(bundle)

                navigateToFragment(fragment)
            }

            "FILE" -> {
                val fileItem = if (isDownloaded) downloadItem else null

                val fragment = FileLessonFragment()
                val bundle = Bundle()
                bundle.putParcelable(Lesson::class.java.name, currentLesson().copy(null))
                bundle.putParcelable(DownloadItem::class.java.name, fileItem?.copy(null))
                fragment.setArguments(bundle)

                navigateToFragment(fragment)
            }

            "HTML" -> {
                val fragment = HtmlLessonFragment()
                val bundle = Bundle()
                bundle.putParcelable(Lesson::class.java.name, currentLesson().copy(null))
                fragment.setArguments(bundle)

                navigateToFragment(fragment)
            }
        }
    }

    /**
     * A weak reference, so this field alone does not keep the web player alive. onDestroy clears
     * it.
     */
    var cachedVideoFragment: WeakReference<WebPlayerFragment>? = null
    /**
     * Both the inline input and its container follow canShowCommentInput.
     */
    fun updateCommentInputVisibility() {
        val shouldShow = canShowCommentInput()
        val visibility = if (shouldShow) 0 else 8
        lessonBinding().commentInput.setVisibility(visibility)
        lessonBinding().llCommentInput.setVisibility(if (shouldShow) 0 else 8)
    }

    /**
     * Hides the send progress on both the inline input and the overlay input.
     */
    fun refreshInputs() {
        lessonBinding().commentInput.hideSendProgress()
        (lessonBinding().commentOverlay.commentInput as CommentInput).hideSendProgress()
    }

    /**
     * When comments are not allowed, the overlay is hidden instead of shown. The add-media button
     * is hidden for replies and, through onEditComment, for edits, which matches sendComment
     * ignoring images when editing.
     */
    fun showCommentOverlay(isReply: Boolean) {
        if (canShowCommentInput()) {
            (lessonBinding().commentOverlay.container as FrameLayout).setVisibility(0)
            (lessonBinding().commentOverlay.commentInput as CommentInput).focusInput()
            (lessonBinding().commentOverlay.commentInput as CommentInput).getAddMediaBtn().setVisibility(if (isReply) 8 else 0)

            // Focar no input
            val activity = this.requireActivity()
            val editText = (lessonBinding().commentOverlay.commentInput as CommentInput).getEditText()
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE. SHOW_IMPLICIT asks for
            // the keyboard without forcing it.
            val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            (lessonBinding().commentOverlay.container as FrameLayout).setVisibility(8)
        }
    }

    /**
     * Records playOnResume before pausing and stopping. Only video and audio players are stopped,
     * not the web player.
     */
    fun stopPlayback() {
        val fragment = childFragmentManager.findFragmentByTag("media_fragment")

        if (fragment is VideoPlayerFragment) {
            val videoFragment = fragment
            // playOnResume records whether the video was playing before it is paused. Nothing
            // happens when no media child is present.
            videoFragment.playOnResume = videoFragment.player?.isPlaying
            videoFragment.player?.pause()
            videoFragment.player?.stop()
        }
        if (fragment is AudioPlayerFragment) {
            val audioFragment = fragment
            audioFragment.mediaController?.pause()
            audioFragment.mediaController?.stop()
        }
    }

    /**
     * Debounces adapter updates. onViewCreated posts with 0 ms and loadLessonDetail with 200 ms,
     * and a progress update posts with 1000 ms, and each new post cancels any earlier one still
     * waiting. The Timber line only logs when a tree is planted.
     */
    fun submitLessonItem(lesson: LessonDetailItem, delayMillis: Long) {
        if (Timber.treeCount > 0) {
            Timber.d("%s", javaClass.simpleName)
        }

        delayHandler.removeCallbacksAndMessages(null)
        delayHandler.postDelayed(DeferredTask(7, this, lesson), delayMillis)
    }

    // ============================================================================
    // IMPLEMENTAÇÕES DE INTERFACES
    // ============================================================================
    override fun onCaptionSelected(codeLang: String?) {
        // The selected caption code is stored under "playback_caption", even when it is null.
        preferences().store.save(codeLang, "playback_caption")
    }

    override fun onSettingsClicked(curQuality: String, curCaption: String, curSpeed: Float) {
        // Builds three options with ids 1 to 3 that show the current quality, caption and speed as
        // subitems. A speed of 1.5 appears as "1.5x".
        val speedLabel: String = curSpeed.toString() + "x"
        val settingsOptions = listOf(
            BottomSheetDialogOption(1, getString(2132017581), subitem = curQuality),
            BottomSheetDialogOption(2, getString(2132017578), subitem = curCaption),
            BottomSheetDialogOption(3, getString(2132017584), subitem = speedLabel)
        )

        // The sheet answers on this key, which the listener registered in onCreate with variant 4
        // handles.
        val targetKey = "request_key_video_settings"

        val request = BottomSheetDialogRequest(
            4,
            getString(2132017583),
            options = settingsOptions.toTypedArray(),
            requestCode = targetKey
        )

        navigateSafely(navController(), ActionToBottomSheet(request))
    }

    override fun onCommentImageClicked(comment: PostComment) {
        val imageUrl = comment.image_url
        if (imageUrl != null) {
            // Switches the image URL to its large size, for example ".../normal/a.jpg" becomes
            // ".../big/a.jpg". Comments without image_url are ignored.
            imageUrlLiveData.setValue(imageUrl.replace("/normal/", "/big/", false))
        }

    }

    override fun onPlayerReady() {
    }

    override fun onSpeedChanged(speed: Float) {
        preferences().store.save(speed, "playback_speed")
    }

    override fun onReplyComment(comment: PostComment) {
        // The reply is wrapped in runWithLogin, so the bound action runs only through
        // BaseFragment's login path.
        BaseFragment.runWithLogin(this, BoundAction(23, this, comment))
    }

    override fun onRemoveLike(comment: PostComment) {
        // A comment with a null id is ignored. Otherwise its id is published for the ViewModel to
        // unlike.
        val id = comment.id
        if (id != null) {
            lessonViewModel.unlikedCommentId.setValue(id)
        }

    }

    override fun onFullscreenRequested() {
        // Fullscreen is entered only if not already in it. enterFullscreen repeats the same guard.
        if (!isFullscreen) {
            enterFullscreen()
        }
    }

    override fun onLessonCompleted() {
        // Runs only while lesson_seen is exactly false, so a null value never triggers it. The
        // shared lesson is marked as seen first, then a copy goes to the adapter after 1000 ms.
        if (currentLesson().lesson_seen == false) {
            currentLesson().lesson_seen = true
            val lesson = currentLesson().copy(lesson_seen = true)
            submitLessonItem(LessonDetailItem(lesson, downloadItem), 1000L)

            val tracker = analytics()
            // The analytics content id comes from args.lesson, falling back to "0".
            val id = args.lesson.id
            val contentId = (id ?: 0).toString()
            tracker.logContentView(contentId, "lesson")
        }
    }

    override fun onPlaybackEnded() {
    }

    override fun onLikeComment(comment: PostComment) {
        val id = comment.id
        if (id != null) {
            lessonViewModel.likedCommentId.setValue(id)
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape enters fullscreen. Any other orientation leaves it, which exitFullscreen skips
        // while in picture-in-picture.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreen()
        } else {
            exitFullscreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The enter transition is postponed here and released by startPostponedEnterTransition at
        // the end of onViewCreated.
        setupDefaultTransitions()

        postponeEnterTransition()

        initialCommentId = args.commentId

        val requestKey = "note_result_key"

        val requestKey2 = "request_key_pdf_reader"

        val requestKey3 = "request_key_video_quality"

        val requestKey4 = "request_key_video_subtitles"

        val requestKey5 = "request_key_video_settings"

        val requestKey6 = "request_key_video_speed"

        val requestKey7 = "request_key_video_help"

        val requestKey8 = "request_key_lesson_rating"

        val requestKey9 = "request_key_bottom_dialog"

        // Each result key maps to one LessonEventListener variant, 0 to 8 in the order of the keys
        // above. They are registered in onCreate so the results of child screens are received even
        // after the view is recreated.
        setFragmentResultListener(requestKey, LessonEventListener(this, 0))

        setFragmentResultListener(requestKey2, LessonEventListener(this, 1))

        setFragmentResultListener(requestKey3, LessonEventListener(this, 2))

        setFragmentResultListener(requestKey4, LessonEventListener(this, 3))

        setFragmentResultListener(requestKey5, LessonEventListener(this, 4))

        setFragmentResultListener(requestKey6, LessonEventListener(this, 5))

        setFragmentResultListener(requestKey7, LessonEventListener(this, 6))

        setFragmentResultListener(requestKey8, LessonEventListener(this, 7))

        setFragmentResultListener(requestKey9, LessonEventListener(this, 8))

        // observeForever is not tied to the view lifecycle, so lessonObserver keeps receiving
        // updates until onDestroy removes it.
        lessonViewModel.lessonUpdates.observeForever(lessonObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // FULL_USER lets the device rotate as the user allows while this screen is shown.
        // onDestroyView sets the activity back to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        this.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
        val view = inflater.inflate(2131558537, container, false)
        // Before each lookup, missingId is set to the id about to be looked up. When a lookup
        // returns null, the exception thrown after the run block names that view.
        var missingId = 2131362132
        run {
            val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362132) ?: return@run
            missingId = 2131362143
            val commentInput = ViewBindings.findChildViewById<CommentInput>(view, 2131362143) ?: return@run
            missingId = 2131362146
            val commentInputLayout = ViewBindings.findChildViewById<View>(view, 2131362146) ?: return@run
            val commentOverlay = CommentOverlayBinding.bind(commentInputLayout)
            missingId = 2131362574
            val llCommentInput = ViewBindings.findChildViewById<LinearLayout>(view, 2131362574) ?: return@run
            val root = view as ConstraintLayout
            missingId = 2131362640
            val mediaContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, 2131362640) ?: return@run
            missingId = 2131362778
            val loadingView = ViewBindings.findChildViewById<View>(view, 2131362778) ?: return@run

            // Views of the included loading layout are reported against that layout
            var loadingMissingId = 2131362061
            // The do-while(false) loop lets the included loading layout's lookups break out and
            // report their missing id against that layout's resources. On success the method
            // returns from inside the loop, so the throw after it is only reached on failure.
            loading@ do {
                val loadingText = ViewBindings.findChildViewById<TextView>(loadingView, 2131362061) ?: break@loading
                loadingMissingId = 2131362779
                val loadingBar = ViewBindings.findChildViewById<ProgressBar>(loadingView, 2131362779) ?: break@loading
                val loadingRoot = loadingView as ConstraintLayout
                loadingMissingId = 2131362781
                val timeoutText = ViewBindings.findChildViewById<TextView>(loadingView, 2131362781) ?: break@loading
                loadingMissingId = 2131362782
                val percentText = ViewBindings.findChildViewById<TextView>(loadingView, 2131362782) ?: break@loading
                loadingMissingId = 2131363138
                // This last view in the loading layout is only checked to be present. It is not
                // kept in the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(loadingView, 2131363138) == null) break@loading

                val loadingOverlay = LoadingOverlayBinding(loadingRoot, loadingText, loadingBar, timeoutText, percentText, 12)
                missingId = 2131362881
                val popupContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362881) ?: return@run
                missingId = 2131362882
                val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131362882) ?: return@run
                missingId = 2131362934
                val relatedLessonsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131362934) ?: return@run

                binding = LessonDetailFragmentBinding(
                    root,
                    backButton,
                    commentInput,
                    commentOverlay,
                    llCommentInput,
                    root,
                    mediaContainer,
                    loadingOverlay,
                    popupContainer,
                    closeButton,
                    relatedLessonsRecycler
                )

                return lessonBinding().root
            } while (false)
            throw NullPointerException("Missing required view with ID: " + loadingView.getResources().getResourceName(loadingMissingId))
        }
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId))
    }

    override fun onDestroy() {
        cachedVideoFragment = null
        lessonViewModel.lessonUpdates.removeObserver(lessonObserver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The adapters are fields that outlive the view, so the RecyclerView drops its adapter
        // before the view is torn down.
        lessonBinding().recyclerView.adapter = null
        super.onDestroyView()

        // Restore system UI and orientation
        AppUtils.showSystemUi(this)
        requestedOrientation = null
        // Reseta para PORTRAIT (Modo normal do App)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Reset fullscreen state
        isFullscreen = false
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        val fragment = this.childFragmentManager.findFragmentByTag("media_fragment")
        // Entering picture-in-picture pops the current destination when it has the checked id,
        // hides both comment inputs and strips the player's controls or action buttons.
        if (isInPictureInPictureMode) {
            val destination = navController().currentDestination
            if (destination != null && destination.id == 2131362928) {
                navController().popBackStack()
            }
            lessonBinding().commentInput.setVisibility(8)
            lessonBinding().llCommentInput.setVisibility(8)
            if (fragment != null && fragment is VideoPlayerFragment) {
                val videoFragment = fragment
                videoFragment.hideControls()
            } else if (fragment != null && fragment is WebPlayerFragment) {
                val webFragment = fragment
                webFragment.hideActionButtons()
            }
        } else {
            // Leaving picture-in-picture restores the player's buttons or info text and shows the
            // inputs again if canShowCommentInput allows it.
            if (fragment != null && fragment is WebPlayerFragment) {
                val webFragment = fragment
                webFragment.updateActionButtons()
            } else if (fragment != null && fragment is VideoPlayerFragment) {
                val videoFragment = fragment
                videoFragment.updateInfoText()
            }

            lessonBinding().llCommentInput.setVisibility(if (canShowCommentInput()) 0 else 8)
            lessonBinding().commentInput.setVisibility(if (canShowCommentInput()) 0 else 8)
        }

        // Stored after the handling above, so during that handling the field still holds the
        // previous mode.
        isInPictureInPicture = isInPictureInPictureMode

        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    override fun onResume() {
        super.onResume()

        // A select_content event with the lesson id, or "0" when it is missing, is logged on every
        // resume.
        val tracker = analytics()
        val id = currentLesson().id ?: 0
        val contentId = id.toString()
        val bundle = Bundle()
        bundle.putString("content_type", "lesson")
        bundle.putString("content_id", contentId)
        bundle.putString("origin", "app")
        tracker.firebaseAnalytics.logEvent("select_content", bundle)

        // With casting available, a video lesson is not shown here. The screen closes with a
        // result that carries is_cast_connected.
        if (isCastAvailable() && currentLesson().isVideo()) {
            closeWithResult()
            return
        }

        // Register list listener and orientation listener
        playerCallbacks?.let { lessonBinding().recyclerView.removeOnScrollListener(it); lessonBinding().recyclerView.addOnScrollListener(it) }

        // Created and enabled once per start. onStop disables it and sets it to null.
        if (orientationListener == null) {
            orientationListener = ScreenOrientationListener(this, requireContext(), 3).apply {
                enable()
            }
        }

        // Run the next-lesson check that was deferred while not resumed
        if (hasPendingSeenUpdate) {
            hasPendingSeenUpdate = false
            scheduleNextLesson()
        }

        // Lazy initialize adapters (reuse if already created)
        if (commentsAdapter == null) {
            commentsAdapter = CommentsAdapter(this, preferences())
            commentsAdapter?.setHasStableIds(true)

            commentsAdapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        }

        if (commentsHeaderAdapter == null) {
            commentsHeaderAdapter = CommentsHeaderAdapter(2).apply { setHasStableIds(true) }

            commentsHeaderAdapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        }

        // The header always holds a single item. Submitting it on each resume keeps that list in
        // place.
        commentsHeaderAdapter?.submitList(listOf(PostCommentsHeader()))

        if (preferences().isLoggedIn()) {
            // On the first resume the comments adapter is still empty, so the header is only
            // inserted here when comments are already listed.
            if ((commentsAdapter?.itemCount ?: 0) > 0) {
                addCommentsHeader()
            }

            // The comments adapter goes last. ConcatAdapter.addAdapter returns false for an
            // adapter already added, so repeated resumes do not duplicate it.
            commentsAdapter?.let { adapter -> this.concatAdapter?.addAdapter(adapter) }
        }

        updateCommentInputVisibility()

        // Lesson logic - execute only once
        if (!lessonViewModel.initialized) {
            lessonViewModel.initialized = true
            if (args.downloadItem != null) {
                showMediaContent()
            }

            // Inside the coroutine the steps run in order, so the detail fetch ends before the
            // lesson and user data are observed. loadComments runs right away, without waiting for
            // them.
            viewLifecycleOwner.lifecycleScope.launch {
                loadLessonDetail()
                observeLessonData()
                observeUserData()
            }
            loadComments()

            if (initialCommentId > 0) {
                // A missing lesson id is sent as -1 together with the requested comment id.
                val request = CommentByIDRequest(currentLesson().id ?: -1, initialCommentId)
                lessonViewModel.commentByIdRequest.setValue(request)
            }
        }
    }

    override fun onStop() {
        // Also drops a lesson item that submitLessonItem posted but that has not been delivered
        // yet.
        delayHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)

        // Unregister the list listener
        playerCallbacks?.let { lessonBinding().recyclerView.removeOnScrollListener(it) }

        orientationListener?.disable()
        orientationListener = null

        hidePdfLoading()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Window insets go to variant 1 of the callback. requestApplyInsets makes them be sent
        // once right away.
        val callback = LessonResultCallback(this, 1)
        ViewCompat.setOnApplyWindowInsetsListener(lessonBinding().root, callback)

        ViewCompat.requestApplyInsets(lessonBinding().root)

        lessonViewModel.lesson.setValue(currentLesson())

        val argsDownloadItem = args.downloadItem
        // The args' download item wins. Otherwise the one saved in purchaseTracker is loaded,
        // which may also be null.
        downloadItem = argsDownloadItem ?: purchaseTracker.load(
            DownloadItem::class.java,
            "downloadItem"
        ) as DownloadItem?

        anonymousModeLiveData.setValue(preferences().isAnonymousModeSaved())

        lessonViewModel.ratingResponse.observe(
            this.getViewLifecycleOwner(),
            FunctionObserver(20, IgnoreResult(5))
        )

        lessonViewModel.likeResponse.observe(
            this.getViewLifecycleOwner(),
            FunctionObserver(20, IgnoreResult(5))
        )

        lessonViewModel.unlikeResponse.observe(
            this.getViewLifecycleOwner(),
            FunctionObserver(20, IgnoreResult(5))
        )

        anonymousModeLiveData.observe(
            this.getViewLifecycleOwner(),
            FunctionObserver(20, LessonDataHandler(this, 6))
        )

        lessonViewModel.seenResult.observe(this.getViewLifecycleOwner(), LessonResponseObserver(this, 4))

        // The progress call (sendProgress -> seen) runs only while its answer is observed.
        lessonViewModel.seenResponse.observe(this.getViewLifecycleOwner(), FunctionObserver(20, IgnoreResult(5)))

        lessonViewModel.commentsResponse.observe(this.getViewLifecycleOwner(), LessonResponseObserver(this, 5))

        lessonViewModel.newCommentResponse.observe(this.getViewLifecycleOwner(), LessonResponseObserver(this, 6))

        lessonViewModel.nextLessonResponse.observe(this.getViewLifecycleOwner(), LessonResponseObserver(this, 7))

        lessonViewModel.noteResult.observe(this.getViewLifecycleOwner(), LessonResponseObserver(this, 8))

        lessonViewModel.commentByIdResponse.observe(this.getViewLifecycleOwner(), LessonResponseObserver(this, 9))

        lessonViewModel.deleteCommentResponse.observe(this.getViewLifecycleOwner(), LessonResponseObserver(this, 0))

        lessonViewModel.editedCommentResponse.observe(this.getViewLifecycleOwner(), LessonResponseObserver(this, 1))

        selectedComment.observe(
            this.getViewLifecycleOwner(),
            FunctionObserver(20, LessonDataHandler(this, 2))
        )

        replyToComment.observe(
            this.getViewLifecycleOwner(),
            FunctionObserver(20, LessonDataHandler(this, 3))
        )

        lessonViewModel.chatResult.observe(this.getViewLifecycleOwner(), LessonResponseObserver(this, 2))

        lessonViewModel.shareResult.observe(this.getViewLifecycleOwner(), LessonResponseObserver(this, 3))

        lessonViewModel.imageUploadResponse.observe(
            this.getViewLifecycleOwner(),
            FunctionObserver(20, LessonDataHandler(this, 4))
        )

        imageUrlLiveData.observe(
            this.getViewLifecycleOwner(),
            FunctionObserver(20, LessonDataHandler(this, 5))
        )

        // Change animations on the list run for 400 ms.
        lessonBinding().recyclerView.setHasFixedSize(true)
        val itemAnimator = lessonBinding().recyclerView.getItemAnimator()
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(400L)
        }

        lessonBinding().recyclerView.requestFocus()
        val existingAdapter = relatedLessonAdapter
        // The related lesson adapter is built once. On a recreated view only its favoriteState is
        // refreshed: favorite true gives INITIAL_FAVORITE, while false or null gives NORMAL.
        if (existingAdapter == null) {
            relatedLessonAdapter = LessonDetailAdapter(
                this, billingManager, preferences(), if (currentLesson().favorite == true) FavoriteState.INITIAL_FAVORITE else FavoriteState.NORMAL
            )
            relatedLessonAdapter?.setHasStableIds(true)
            relatedLessonAdapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)

        } else {
            // Update existing adapter state
            existingAdapter.favoriteState = if (currentLesson().favorite == true) FavoriteState.INITIAL_FAVORITE else FavoriteState.NORMAL
        }

        val itensRelated = currentLesson().relatedItens?.firstOrNull()
        if (relatedItensAdapter == null && itensRelated != null) {
            relatedItensAdapter = RelatedItemsAdapter(this)
            relatedItensAdapter?.setHasStableIds(true)
            relatedItensAdapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
            val adapter = relatedItensAdapter
            adapter?.submitList(listOf(itensRelated))
        }

        // Without any download item, a placeholder with status 5 is used, so LessonDetailItem
        // always carries one and showMediaContent treats it as not downloaded.
        if (downloadItem == null) {
            downloadItem = DownloadItem(download_status = 5)
        }
        val updatedLesson = currentLesson().copy()

        // Even a 0 ms delay is posted through the handler, so the item arrives after this method
        // returns and cancels any earlier pending item.
        submitLessonItem(LessonDetailItem(updatedLesson, downloadItem), 0L)

        if (concatAdapter == null) {
            // SHARED_STABLE_IDS requires every child adapter to have stable ids, which is why each
            // adapter here calls setHasStableIds(true) before it is added.
            concatAdapter = ConcatAdapter(ConcatAdapter.Config.Builder().setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS).build(), relatedLessonAdapter)
        }

        val itemsAdapter = relatedItensAdapter
        if (itemsAdapter != null) {
            val adapters = concatAdapter?.getAdapters()
            // The related items adapter sits at index 1, right after the lesson detail adapter. It
            // is added only once.
            if (adapters != null && !adapters.contains(itemsAdapter)) {
                if ((concatAdapter?.getAdapters()?.size ?: 0) > 0) {
                    concatAdapter?.addAdapter(1, itemsAdapter)
                }
            }
        }

        lessonBinding().recyclerView.adapter = concatAdapter

        lessonBinding().commentInput.setAnonymousModeVisible(sessionManager.isAnonymousModeEnabled())
        (lessonBinding().commentOverlay.commentInput as CommentInput).setAnonymousModeVisible(sessionManager.isAnonymousModeEnabled())

        // An image picked before the view was recreated is still on the ViewModel. It is
        // compressed again, with 1000 passed to compressAndRotateImage, and shown in both inputs.
        if (lessonViewModel.pickedImage != null) {
            val pickedImage = lessonViewModel.pickedImage
            lessonViewModel.compressedImage = if (pickedImage != null) AppUtils.compressAndRotateImage(pickedImage, requireContext(), 1000) else null
            lessonBinding().commentInput.setImageSelected(lessonViewModel.pickedImage!!)
            (lessonBinding().commentOverlay.commentInput as CommentInput).setImageSelected(lessonViewModel.pickedImage!!)
        }

        val onBackPressedDispatcher = this.requireActivity().onBackPressedDispatcher

        // Bound to the view lifecycle owner, so the callback goes away with the view.
        onBackPressedDispatcher.addCallback(
            this.getViewLifecycleOwner(),
            BackPressCallback(this, 16)
        )

        (lessonBinding().commentOverlay.titleView as TextView).setOnClickListener(LessonClickListener(this, 0))
        // The inline and overlay inputs share the anonymous-mode listener. Each has its own click
        // listener variants for adding, previewing and deleting an image, and its own send
        // listener variant (10 inline, 9 overlay).
        lessonBinding().commentInput.setAnonymousModeCheckedListener(anonymousModeListener)

        lessonBinding().commentInput.setOnInputClickListener { LessonValueProvider(this, 0)() }

        lessonBinding().commentInput.getAddMediaBtn().setOnClickListener(LessonClickListener(this, 3))
        lessonBinding().commentInput.getSelectedImage().setOnClickListener(LessonClickListener(this, 4))

        lessonBinding().commentInput.getDeleteImage().setOnClickListener(LessonClickListener(this, 5))

        (lessonBinding().commentOverlay.commentInput as CommentInput).getAddMediaBtn().setOnClickListener(LessonClickListener(this, 6))
        (lessonBinding().commentOverlay.commentInput as CommentInput).getSelectedImage().setOnClickListener(LessonClickListener(this, 7))
        (lessonBinding().commentOverlay.commentInput as CommentInput).getDeleteImage().setOnClickListener(LessonClickListener(this, 8))
        lessonBinding().commentInput.lockInput()
        (lessonBinding().loadingOverlay.titleView as TextView).setOnClickListener(LessonClickListener(this, 9))
        (lessonBinding().commentOverlay.container as FrameLayout).setOnClickListener(LessonClickListener(this, 10))
        (lessonBinding().commentOverlay.closeButton as ImageView).setOnClickListener(LessonClickListener(this, 1))
        (lessonBinding().commentOverlay.commentInput as CommentInput).setAnonymousModeCheckedListener(anonymousModeListener)
        (lessonBinding().commentOverlay.commentInput as CommentInput).setSendBtnListener(LessonEventListener(this, 9))
        lessonBinding().commentInput.setSendBtnListener(LessonEventListener(this, 10))
        lessonBinding().closeButton.setOnClickListener(LessonClickListener(this, 2))
        // Built here but only attached to the list in onResume.
        playerCallbacks = ScrollListener(this, 5)

        // Sends an initial progress of 0% with isPlaying true. Since 0 is below 80, the seen state
        // is not changed.
        onProgress(0, 0, true)

        startPostponedEnterTransition()
    }

    override fun onOpenHtml() {
        // Without htmlUrl nothing happens. Otherwise the lesson is marked as seen and 100%
        // progress is sent with no time before opening the web view.
        val url = currentLesson().htmlUrl

        if (url != null) {
            FragmentHelpers.prepareForNavigation(this)
            currentLesson().lesson_seen = true
            lessonViewModel.sendProgress(
                requireContext(),
                SeenRequest(
                    currentLesson().id ?: 0,
                    null,
                    100.0f
                ),
                downloadItem,
                false
            )


            val request = ActionToWebView(url)
            navigateSafely(navController(), request)
        }
    }

    override fun isCommentsEnabled(): Boolean {
        return billingManager.getConfigs()?.features?.enableCommentLessons == true
    }

    override fun onPlayerError() {
        // The failing lesson id is recorded as a Crashlytics custom key.
        FirebaseCrashlytics.getInstance().setCustomKey("exo_error_lesson_id", currentLesson().id.toString())

        val url = currentLesson().action?.url

        // Falls back to the web player on action.url. It replaces the media child directly,
        // without reusing cachedVideoFragment and without the tag check in showMediaContent.
        val fragment = WebPlayerFragment()
        val bundle = Bundle()
        bundle.putString("url_param", url)
        fragment.setArguments(bundle)

        navigateToFragment(fragment)
    }

    override fun onProgress(
        percentage: Int,
        currentTime: Int,
        isPlaying: Boolean
    ) {

        // The seen state flips once: 79 changes nothing, and 80 with lesson_seen false marks the
        // shared lesson and submits a seen copy after 1000 ms.
        if (percentage >= 80 && currentLesson().lesson_seen == false) {
            if (Timber.treeCount > 0) {
                Timber.d("%s", javaClass.simpleName)
            }
            currentLesson().lesson_seen = true
            val lesson = currentLesson().copy(lesson_seen = true)
            submitLessonItem(LessonDetailItem(lesson, downloadItem), 1000L)
        }

        // Progress is sent on every call, whatever the percentage.
        lessonViewModel.sendProgress(
            requireContext(),
            SeenRequest(
                currentLesson().id ?: 0,
                currentTime,
                percentage.toFloat()
            ),
            downloadItem,
            isPlaying
        )
    }

    fun addCommentsHeader() {
        val adapters = concatAdapter?.getAdapters()
        // Inserted once, right after the related items when they exist. For example, [detail,
        // related, comments] gets the header at 2, and [detail, comments] gets it at 1. The
        // commentsHeaderAdapter must already have been built by onResume.
        if (adapters != null && !adapters.contains(commentsHeaderAdapter)) {
            if ((concatAdapter?.getAdapters()?.size ?: 0) > 0) {
                val insertPos = if (concatAdapter?.getAdapters()?.contains(relatedItensAdapter) == true) 2 else 1
                concatAdapter?.addAdapter(insertPos, commentsHeaderAdapter!!)
            }
        }
    }

    override fun onExitFullscreen() {
        // Leaving fullscreen is only attempted while in it.
        if (isFullscreen) {
            exitFullscreen()
        }
    }

    override fun onUnreportComment(comment: PostComment) {
        // Each of the three confirmation dialogs cannot be cancelled by tapping outside.
        // Confirming runs CommentConfirmListener with variant 1 to unreport, 2 to report and 0 to
        // delete, while the negative button dismisses the dialog.
        val builder = MaterialAlertDialogBuilder(this.requireContext()).setTitle(getString(2132018390))
        val message = getString(2132018389)
        builder.setMessage(message)
        builder.setPositiveButton(getString(2132018633), CommentConfirmListener(this, comment, 1))
        builder.setNegativeButton(getString(2132018225), DismissDialogListener(1))
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun onReportComment(reasonCode: Int, comment: PostComment) {
        val builder = MaterialAlertDialogBuilder(this.requireContext()).setTitle(getString(2132017275))
        val message = getString(2132017274)
        builder.setMessage(message)
        builder.setPositiveButton(getString(2132018633), CommentConfirmListener(this, comment, 2))
        builder.setNegativeButton(getString(2132018225), DismissDialogListener(1))
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun onDeleteComment(comment: PostComment) {
        val builder = MaterialAlertDialogBuilder(this.requireContext()).setTitle(getString(2132018383))
        val message = getString(2132018382)
        builder.setMessage(message)
        builder.setPositiveButton(getString(2132018633), CommentConfirmListener(this, comment, 0))
        builder.setNegativeButton(getString(2132018225), DismissDialogListener(1))
        builder.setCancelable(false)
        builder.create().show()
    }

    override fun onLessonFinished() {
        val tracker = analytics()
        val id = args.lesson.id
        // The finished lesson is logged, and then the next lesson may be scheduled.
        tracker.logContentView((id ?: 0).toString(), "lesson")
        scheduleNextLesson()
    }

    override fun onBackClicked() {
        handleBackPressed()
    }

    override fun onVideoHelpClicked() {
        // The answer returns on "request_key_video_help", which the listener registered in
        // onCreate with variant 6 handles.
        val request = BottomSheetDialogRequest(
            2,
            getString(2132017568),
            getString(2132017567),
            videoHelpOptionsLazy.value as Array<BottomSheetDialogOption>,
            "request_key_video_help"
        )
        navigateSafely(navController(), ActionToBottomSheet(request))
    }

    override fun onPurchaseClicked() {
        // Pausing first records playOnResume, so playback can continue if the user comes back.
        pausePlayer()
        checkCastAndNavigate(currentLesson(), ResultHandler(10))
    }

    fun showComments(comments: ArrayList<PostComment>) {
        val currentList = commentsAdapter?.currentList?.toMutableList() ?: ArrayList<PostComment>()
        val commentList = ArrayList(currentList).toMutableList()

        // Removes a placeholder comment with id -1, matched by PostComment's equals, before the
        // new page is appended to the existing rows.
        val tempPost = PostComment(id = -1)
        commentList.remove(tempPost)

        val reportedCommentsData =
            purchaseTracker.load(ReportedComments::class.java, "reported_comments") as ReportedComments?
        val reportedCommentIds = reportedCommentsData?.ids ?: ArrayList()

        val reportedUsersData =
            purchaseTracker.load(ReportedComments::class.java, "reported_users") as ReportedComments?
        val reportedUserIds = reportedUsersData?.ids ?: ArrayList()

        // Filtering only runs when something has been reported. For example, with reported comment
        // ids [4] and users [9], top-level comment 4 and top-level comments by user 9 are dropped,
        // while replies are only filtered by comment id.
        val finalComments = if (reportedCommentIds.isNotEmpty() || reportedUserIds.isNotEmpty()) {
            val filteredComments = comments.filter { comment ->
                !reportedCommentIds.contains(comment.id) &&
                        !reportedUserIds.contains(comment.appuser?.id)
            }
            ArrayList(filteredComments.map { comment ->
                comment.copy(
                    reply = comment.reply?.filter { reply ->
                        !reportedCommentIds.contains(reply.id)
                    }?.let { ArrayList(it) }
                )
            })
        } else {
            comments
        }

        commentList.addAll(finalComments)

        // The commit callback receives the comments as received, before filtering.
        this.commentsAdapter?.submitList(
            commentList,
            BoundAction(25, this, comments)
        )
    }

    override fun onExpandPlayer() {
        (this.requireActivity() as MainActivity).enterPip(lessonBinding().mediaContainer, false, false)
    }

    override fun onOpenFile() {
        // The extension check ignores case, so both "PDF" and "pdf" open the in-app reader.
        val extension = MimeTypeMap.getFileExtensionFromUrl(currentLesson().file.toString())
        val isPdf = extension!!.lowercase(Locale.getDefault()) == "pdf"

        if (isPdf) {
            val lesson = currentLesson().copy(null)
            val name = currentLesson().name
            val bottomRequest = ActionToPdfReader(downloadItem, lesson, name, null, false, null)
            navigateSafely(navController(), bottomRequest)
        } else {
            // A file that is not a PDF is logged, counted as 100% seen and opened outside the app,
            // after which this screen is popped.
            val tracker = analytics()
            tracker.logContentView(currentLesson().id.toString(), "lesson")

            lessonViewModel.sendProgress(
                requireContext(),
                SeenRequest(currentLesson().id ?: 0, 0, 100.0f),
                downloadItem,
                false
            )

            // A downloaded file is opened locally. If AppUtils.openFile returns false, its
            // lesson_file URL is opened instead. A file that was not downloaded opens from the
            // lesson's file URL.
            if (downloadItem?.download_status == 3) {
                val filePath = downloadItem?.download_path

                val file = File(filePath.toString())
                val context = this.requireContext()

                val canShowExternalFile = AppUtils.openFile(context, file)

                if (!canShowExternalFile) {
                    if (downloadItem != null) {
                        val lessonFile = downloadItem?.lesson_file
                        if (lessonFile != null) {
                            val activity = this.requireActivity()
                            AppUtils.openUrl(lessonFile, activity)
                        }
                    }
                }
            } else {
                val lessonFile = currentLesson().file
                if (lessonFile != null) {
                    val activity = this.requireActivity()
                    AppUtils.openUrl(lessonFile, activity)
                }
            }

            navController().popBackStack()
        }
    }

    fun closeCommentOverlay() {
        // Deletes the selected image files, drops focus and text from both inputs and clears the
        // reply and edit targets. The last step is posted to the overlay's content frame, so it
        // runs after the current UI work.
        clearSelectedImages()
        collapseInputs()
        (lessonBinding().commentOverlay.commentInput as CommentInput).clearText()

        lessonBinding().commentInput.clearText()
        replyToComment.setValue(null)
        selectedComment.setValue(null)
        (lessonBinding().commentOverlay.contentFrame as FrameLayout).post(LessonViewTask(this, 1))
    }

    /** Hides the lesson screen's popup before an AI action of the lesson opens its content. */
    fun closeAssistant() {
        lessonBinding().popupContainer.setVisibility(8)
    }

    fun collapseInputs() {
        lessonBinding().commentInput.getEditText().clearFocus()
        (lessonBinding().commentOverlay.commentInput as CommentInput).getEditText().clearFocus()
    }

    fun closeWithResult() {
        // Sends "request_key_open_lesson" with a copy of the args lesson and the cast flag, then
        // stops playback before popping.
        val cleanLesson = args.lesson.copy(null)
        val isConnected = isCastAvailable() && currentLesson().isVideo()
        val arguments = bundleOf("Lesson" to cleanLesson, "is_cast_connected" to isConnected)
        setFragmentResult("request_key_open_lesson", arguments ?: Bundle())

        stopPlayback()
        navController().popBackStack()
    }

    fun isCastAvailable(): Boolean {
        val context = castContext
        // Returns true when a cast key is stored, or when a cast session is connected and the
        // lesson allows Chromecast.
        return preferences().hasCastKey() || (context != null && CastUtils.isConnected(context) && currentLesson().isChromecastEnabled == true)
    }

    fun canShowCommentInput(): Boolean {
        // All three conditions must hold: the user is logged in, lesson comments are enabled in
        // the configuration, and the screen is not in fullscreen.
        return preferences().isLoggedIn() &&
                billingManager.getConfigs()?.features?.enableCommentLessons == true &&
                !isFullscreen
    }

    fun clearSelectedImages() {
        // The views are cleared first, then both image files are deleted from disk, then the
        // ViewModel references are set to null.
        lessonBinding().commentInput.clearSelectedImage()
        (lessonBinding().commentOverlay.commentInput as CommentInput).clearSelectedImage()

        val gallerySentFile = lessonViewModel.pickedImage
        if (gallerySentFile != null) {
            gallerySentFile.delete()
        }

        val selectedImageFile = lessonViewModel.compressedImage
        if (selectedImageFile != null) {
            selectedImageFile.delete()
        }

        lessonViewModel.setPickedImage(null)
        lessonViewModel.compressedImage = null
    }

    override fun onPlayerClosed() {
    }

    override fun onEditComment(comment: PostComment) {
        // The overlay opens as for a reply, with the media button hidden.
        selectedComment.setValue(comment)
        showCommentOverlay(true)
    }

    fun addComment(comment: PostComment, commentReplyId: Int?) {
        val currentList = commentsAdapter?.currentList?.toMutableList() ?: ArrayList<PostComment>()
        val commentMutableList = ArrayList(currentList).toMutableList()

        // The comment is removed first by equality, so re-adding an equal comment does not list it
        // twice.
        commentMutableList.remove(comment)

        if (commentReplyId == null) {
            // A new top-level comment goes to index 0, so the newest comments come first.
            commentMutableList.add(0, comment)
        } else {
            // A reply is appended at the end of its parent's replies, for example [a, b] becomes
            // [a, b, new]. If the parent is not listed, the reply is not shown. The parent is
            // copied with a fresh reply list so the diff sees a change.
            for ((index, replyComment) in commentMutableList.withIndex()) {

                if (replyComment != null && replyComment.id == commentReplyId) {
                    val replies = replyComment.copy().reply
                    val copiedReplies = if (replies != null && !replies.isEmpty()) {
                        replyComment.copy().reply?.let { ArrayList(it) }
                    } else {
                        ArrayList<PostComment>()
                    }
                    val replyCommentCopy = replyComment.copy(reply = copiedReplies?.let { ArrayList(it) })
                    if (replyCommentCopy.reply == null) {
                        replyCommentCopy.reply = ArrayList()
                    }
                    replyCommentCopy.reply?.add(comment)
                    commentMutableList[index] = replyCommentCopy
                }
            }
        }

        this.commentsAdapter?.submitList(
            commentMutableList,
            DeferredTask(9, commentReplyId, this)
        )
    }

    fun hidePdfLoading() {
        (lessonBinding().loadingOverlay.root as ConstraintLayout).setVisibility(8)
        progressAnimator.cancel()
        this.progressRunnable.cancel()
    }

    fun enterFullscreen() {
        val playerFragment = this.childFragmentManager.findFragmentByTag("media_fragment")
        // The player is looked up before the guard. If fullscreen is already on, nothing changes.
        if (isFullscreen) return

        // Enter fullscreen
        AppUtils.hideSystemUi(this)

        // Hide UI elements except the media container and the loading overlay
        val container = lessonBinding().mainConstraint
        for (child in container.children) {
            // Every child of the root is hidden except the media container and the loading
            // overlay.
            if (child.id != 2131362640 && child.id != 2131362778) {
                child.setVisibility(8)
                child.invalidate()
            }
        }

        val isPhoneLandscape = this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // In landscape the player is centred with a 16:9 ratio: width 0 lets the constraints set
        // the width and height -1 (MATCH_PARENT) fills the height. In portrait the container fills
        // the whole parent.
        if (isPhoneLandscape) {
            val videoContainer = lessonBinding().mediaContainer
            val params = videoContainer.getLayoutParams() as ConstraintLayout.LayoutParams
            params.dimensionRatio = "16:9"
            params.width = 0
            params.height = -1
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.horizontalBias = 0.5f
            params.verticalBias = 0.5f
            params.constrainedHeight = true
            videoContainer.setLayoutParams(params)
        } else {
            val videoContainer = lessonBinding().mediaContainer
            val params = videoContainer.getLayoutParams() as ConstraintLayout.LayoutParams
            params.dimensionRatio = null // Remove ratio restriction
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.horizontalBias = 0.5f
            params.verticalBias = 0.5f
            params.constrainedHeight = true
            videoContainer.setLayoutParams(params)
        }

        val container2 = lessonBinding()
        val intRunnable = LessonViewTask(this, 0)
        // LessonViewTask variant 0 is posted so it runs after the new layout parameters are
        // applied.
        container2.mediaContainer.post(intRunnable)

        if (playerFragment is VideoPlayerFragment) playerFragment.isFullscreen = true

        isFullscreen = true
    }

    fun exitFullscreen() {
        val playerFragment = this.childFragmentManager.findFragmentByTag("media_fragment")
        // While in picture-in-picture the method returns at once, so fullscreen stays on until PiP
        // ends.
        if (this.requireActivity().isInPictureInPictureMode) return

        if (!isFullscreen) return

        // Exit fullscreen
        AppUtils.showSystemUi(this)

        // Force orientation to PORTRAIT
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        this.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // Show UI elements
        val container = lessonBinding().mainConstraint
        for (child in container.children) {
            // Every child is shown again except four ids, among them the media container, the
            // loading overlay and the popup, which keep their own visibility.
            if (child.id != 2131362640 && child.id != 2131362776 && child.id != 2131362778 && child.id != 2131362881) {
                child.setVisibility(0)
                child.invalidate()
            }
        }

        // Reset video
        val videoContainer = lessonBinding().mediaContainer
        val params = videoContainer.getLayoutParams() as ConstraintLayout.LayoutParams
        // -1 is ConstraintLayout's UNSET, which removes the bottom constraint. Height 0 with a
        // 16:9 ratio and full width derives the height from the width.
        params.bottomToBottom = -1
        params.dimensionRatio = "16:9"
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = 0

        videoContainer.setLayoutParams(params)

        (lessonBinding().commentOverlay.container as FrameLayout).setVisibility(8)

        // Set before updateCommentInputVisibility so that canShowCommentInput can allow the inputs
        // again.
        isFullscreen = false
        updateCommentInputVisibility()

        if (playerFragment is VideoPlayerFragment) playerFragment.isFullscreen = false

    }

    fun loadComments() {
        // Users who are not logged in never request comments. Others request page 0 of the lesson
        // from args, or lesson 0 when its id is missing.
        if (!preferences().isLoggedIn()) {
            return
        }
        val request = PostCommentsRequest(args.lesson.id ?: 0, 0, null)
        lessonViewModel.commentsRequest.setValue(request)
    }

    fun scheduleNextLesson() {

        val destination = navController().currentDestination

        // Nothing is scheduled while the current destination has the checked id.
        if (destination != null && destination.id == 2131362928)
            return

        val nextId = args.lesson.next_lesson_id ?: -1
        // Needs a next lesson id above 0 and automatic_next_lesson on. For example, with
        // next_lesson_id 42, the id is published now, and if the fragment is in PiP or not
        // resumed, onResume publishes it again.
        val autoNextEnabled = preferences().getConfigs()?.automatic_next_lesson == true

        // While in picture-in-picture or not resumed, the check is repeated in onResume
        if (nextId > 0 && autoNextEnabled) {
            lessonViewModel.nextLessonId.setValue(nextId)

            if (isInPictureInPicture || !isResumed) {
                hasPendingSeenUpdate = true
            }
        }
    }

    // ============================================================================
    // FUNÇÕES AUXILIARES DE LÓGICA
    // ============================================================================
    fun openLesson(lesson: Lesson) {
        // A lesson without an action is not opened. Otherwise playback stops before navigating.
        if (lesson.action == null) {
            return
        }

        stopPlayback()
        FragmentHelpers.prepareForNavigation(this)

        val lessonDetailsData = lesson.copy(null)

        // Opens the lesson with "" and comment id -1, so the new screen's initialCommentId is not
        // above 0 and no single comment is requested.
        navigateSafely(
            navController(), ActionToLessonDetail(
                lessonDetailsData,
                "",
                -1
            )
        )
    }

    fun openLessonRating(aulaEnviada: Boolean) {
        // The loading overlay is hidden first. aulaEnviada is passed to the rating screen
        // unchanged.
        hidePdfLoading()

        val lesson = currentLesson().copy(null)

        val ratingAction = ActionToLessonRating(lesson, aulaEnviada)
        navigateSafely(navController(), ratingAction)
    }

    fun markLessonAsSeen() {
        // Marks the shared lesson as seen and sends 100% with no time. Unlike onProgress, it does
        // not resubmit the adapter item.
        currentLesson().lesson_seen = true
        val context = requireContext()
        lessonViewModel.sendProgress(
            context,
            SeenRequest(
                currentLesson().id ?: 0,
                null,
                100.0f
            ),
            downloadItem,
            false
        )
    }

    fun showLessonHelp() {
        // Unlike onVideoHelpClicked, no request key string is passed with this sheet.
        val request = BottomSheetDialogRequest(
            2,
            getString(2132017565),
            getString(2132017564),
            helpOptionsLazy.value as Array<BottomSheetDialogOption>
        )
        navigateSafely(navController(), ActionToBottomSheet(request))
    }

    fun pausePlayer() {
        // Only the video player is paused, and it is not stopped. The audio player is left as it
        // is.
        val fragment = childFragmentManager.findFragmentByTag("media_fragment")
        if (fragment != null && fragment is VideoPlayerFragment) {
            val videoFragment = fragment
            videoFragment.playOnResume = videoFragment.player?.isPlaying
            videoFragment.player?.pause()
        }
    }

    fun navigateToFragment(fragment: Fragment) {
        val fragmentManager = this.childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Every lookup here uses the tag "media_fragment". commitAllowingStateLoss does not throw
        // after the state has been saved, but such a change may be lost when the state is
        // restored.
        fragmentTransaction.replace(2131362640, fragment, "media_fragment")
        fragmentTransaction.commitAllowingStateLoss()
    }

}
