/*
 * Shows an audio player screen for one lesson and keeps it in step with a Media3 session hosted by
 * MediaService. onCreate reads the lesson and download item from the fragment arguments, and
 * onCreateView binds the views by hand. onResume connects a MediaController asynchronously,
 * keeping the pending future in player until the connection completes and mediaController is set.
 * While a view exists, player state arrives from the shared PlayerController's publicState through
 * PlaybackEventCollector. The binding only lives between onCreateView and onDestroyView, so all
 * view access goes through the nullable binding, and onDetach releases the controller future.
 */
package com.garreno.app.ui.main.audio_player

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.audioplayer.AudioPlayerHolder
import app.audioplayer.lessonDurationUpdate
import app.audioplayer.lessonIdLoader
import app.audio.player.PlaybackEventCollector
import app.commands.DispatchingSupplier
import org.koin.java.KoinJavaComponent
import app.audioplayer.ProgressSeekListener
import com.garreno.app.R
import app.lessondetail.PlaybackListener as MediaInterface
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.FileMediaItem
import com.garreno.persistence.model.Lesson
import com.google.android.material.slider.Slider
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import format.formatDuration
import imaging.ImageUtils
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.media3.common.util.Util
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.viewbinding.ViewBindings
import app.player4.PlayerController
import app.core.bridge.DispatchTask
import com.garreno.app.databinding.AudioPlayerBinding

class AudioPlayerFragment : Fragment() {
    /**
     * Set only when every required view is found in onCreateView, and cleared in onDestroyView.
     */
    var _binding: AudioPlayerBinding? = null
    private val binding get() = _binding
    /**
     * Filled in onAttach only when the parent fragment implements the interface; it stays null for
     * any other host or when there is no parent, and onDetach clears it.
     */
    var mediaInterface: MediaInterface? = null
    var lesson: Lesson? = null
    var downloadItem: DownloadItem? = null
    /**
     * The app-wide PlayerController from Koin, the one MediaService plays through.
     */
    val viewModel: PlayerController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get<PlayerController>(PlayerController::class.java)
    }
    /**
     * While this is false, every onResume launches lessonIdLoader again; nothing in this class
     * sets it to true.
     */
    var initialized = false

    /**
     * Resolved from the supplier and cast on first access; a result of any other type throws
     * ClassCastException at that point.
     */
    val fileMediaItem by lazy { DispatchingSupplier(this, 4).invoke() as FileMediaItem }
    /**
     * Null until the future in player has connected, and null again after onDetach.
     */
    var mediaController: MediaController? = null
    /**
     * A non-null value means a connection was already started, so onResume does not build a second
     * one.
     */
    var player: ListenableFuture<MediaController>? = null

    // -9223372036854775807 marks a position that has not been resolved yet
    var positionMs: Long = -9223372036854775807L
    var playWhenReady = false
    /**
     * Makes the resume-position check in updateProgress run at most once per fragment instance.
     */
    var resumePositionApplied = false
    /**
     * The last known playback rate; updateProgress overwrites it from the controller's playback
     * parameters.
     */
    var playbackSpeed = 1.0f

    /** True while the user drags the slider; the player's position updates leave it alone then. */
    var isUserSeeking = false

    /**
     * Returns the cached position and resolves it on the first call: the duration argument if it
     * is not null, otherwise the controller's current position, otherwise 0. The result is stored
     * in positionMs. For example, with no controller and a null duration it caches 0, and later
     * calls return 0 even after a controller exists.
     */
    fun resolvePosition(duration: Long?): Long {
        var position = positionMs

        if (position == -9223372036854775807L) {
            position = duration ?: (mediaController?.getCurrentPosition() ?: 0L)
            positionMs = position
        }

        // The guard skips the log call and its argument formatting when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.d("audio player: %s", lesson?.name)
        }

        return position
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is MediaInterface) {
            mediaInterface = parentFragment as MediaInterface
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys are the class names; a missing arguments bundle or key leaves lesson and
        // downloadItem null.
        arguments?.let { bundle ->
            val lessonKey = Lesson::class.java.name
            lesson =
                if (Build.VERSION.SDK_INT >= 33) {
                    // API 33 adds the type-checked overload; on older levels an untyped Parcelable
                    // is read, and as? turns a value of another type into null instead of
                    // throwing.
                    bundle.getParcelable(lessonKey, Lesson::class.java)
                } else {
                    bundle.getParcelable<Parcelable>(lessonKey) as? Lesson
                }
            val downloadKey = DownloadItem::class.java.name
            downloadItem =
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(downloadKey, DownloadItem::class.java)
                } else {
                    bundle.getParcelable<Parcelable>(downloadKey) as? DownloadItem
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_audio_player, container, false)

        // Views are looked up in order; the id of the first missing one is reported
        var id = 2131362012
        // run is inline, so return root leaves onCreateView directly, while return@run only leaves
        // the block and falls through to the throw that names the missing view's id.
        run {
            val firstImage: ImageView = ViewBindings.findChildViewById(view, 2131362012) ?: return@run
            id = 2131362014
            val shareImage: ImageView = ViewBindings.findChildViewById(view, 2131362014) ?: return@run
            id = 2131362047
            val secondImage: ImageView = ViewBindings.findChildViewById(view, 2131362047) ?: return@run
            id = 2131362441
            // This guideline, and the ProgressBar checked below, must exist but are not passed to
            // the binding.
            ViewBindings.findChildViewById<Guideline>(view, 2131362441) ?: return@run
            id = 2131362578
            val loadingBar: ProgressBar = ViewBindings.findChildViewById(view, 2131362578) ?: return@run
            id = 2131362861
            val loadingLayout: ConstraintLayout = ViewBindings.findChildViewById(view, 2131362861) ?: return@run
            id = 2131363048
            val firstText: AppCompatTextView = ViewBindings.findChildViewById(view, 2131363048) ?: return@run
            id = 2131363049
            ViewBindings.findChildViewById<ProgressBar>(view, 2131363049) ?: return@run
            id = 2131363050
            val seekBar: AppCompatSeekBar = ViewBindings.findChildViewById(view, 2131363050) ?: return@run
            id = 2131363051
            val slider: Slider = ViewBindings.findChildViewById(view, 2131363051) ?: return@run
            id = 2131363052
            val firstButton: AppCompatImageView = ViewBindings.findChildViewById(view, 2131363052) ?: return@run
            id = 2131363053
            val secondButton: AppCompatImageView = ViewBindings.findChildViewById(view, 2131363053) ?: return@run
            id = 2131363054
            val thirdButton: AppCompatImageView = ViewBindings.findChildViewById(view, 2131363054) ?: return@run
            id = 2131363055
            val secondText: AppCompatTextView = ViewBindings.findChildViewById(view, 2131363055) ?: return@run
            id = 2131363059
            val speedContainer: LinearLayoutCompat = ViewBindings.findChildViewById(view, 2131363059) ?: return@run
            id = 2131363060
            val speedText: TextView = ViewBindings.findChildViewById(view, 2131363060) ?: return@run

            // The cast requires the inflated layout's root to be a ConstraintLayout, otherwise it
            // throws ClassCastException.
            val root = view as ConstraintLayout
            _binding = AudioPlayerBinding(
                root,
                firstImage,
                shareImage,
                secondImage,
                loadingBar,
                loadingLayout,
                firstText,
                seekBar,
                slider,
                firstButton,
                secondButton,
                thirdButton,
                secondText,
                speedContainer,
                speedText,
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        // Every access goes through binding?, so clearing it here keeps later calls to
        // updateProgress or setLoadingVisible away from a destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mediaInterface = null

        // releaseFuture cancels a pending connection or releases a connected controller; both
        // fields are cleared so that the next onResume after a reattach builds a new connection.
        player?.also {
            MediaController.releaseFuture(it)
            mediaController = null
        }
        player = null
    }

    override fun onResume() {
        super.onResume()

        if (!initialized) {
            viewLifecycleOwner.lifecycleScope.launch {
                lessonIdLoader(this@AudioPlayerFragment)
            }
        }

        if (player == null) {
            // Connects a controller to MediaService; it is taken over once the future completes
            val context = requireContext()
            val token = SessionToken(
                requireContext(),
                ComponentName(requireContext(), MediaService::class.java)
            )
            val connectionHints = Bundle.EMPTY
            // Controller callbacks run on the calling thread's looper, or on the main looper if
            // that thread has none.
            val looper = Util.getCurrentOrMainLooper()
            val future = MediaController.Builder(context, token)
                .setConnectionHints(connectionHints)
                .setApplicationLooper(looper)
                .buildAsync()
            player = future
            // Reads player at completion time; if onDetach has already cleared it, mediaController
            // stays null. Once connected, the lesson's item is handed to the session (DispatchTask 9).
            future.addListener(DispatchTask(this, 9), MoreExecutors.directExecutor())
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.speedContainer.setOnClickListener {

            }
            it.closeButton.setOnClickListener {

            }

            it.rewindButton.setOnClickListener {

            }

            it.forwardButton.setOnClickListener {

            }

            it.slider.addOnSliderTouchListener(
                AudioPlayerHolder(this)
            )

            // Slider values are milliseconds, since updateProgress sets valueTo to the duration,
            // so the drag label shows a formatted time.
            it.slider.setLabelFormatter { value ->
                value.toLong().formatDuration()
            }

            it.seekBar.setOnSeekBarChangeListener(ProgressSeekListener(this))
            it.shareButton.setOnClickListener {

            }

            // When lesson or thumb is null, toString on the nullable value yields the text "null",
            // so the loader receives that string rather than a null URL.
            ImageUtils.loadImage(
                imageView = it.thumbnail,
                urlString = lesson?.thumb.toString(),
                ImageView.ScaleType.CENTER_CROP,
                2131231665,
            )
        }

        // Each player state goes to the loading layout, progress views and play button.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope, so it stops at onDestroyView and starts
            // again with each new view.
            viewModel.publicState.collect(PlaybackEventCollector(this@AudioPlayerFragment, 4))
        }
    }

    /**
     * Takes the media duration in milliseconds. It sets the seek bar and slider ranges and the
     * duration text, refreshes the speed label, and at most once asks for a resume position.
     */
    fun updateProgress(
        durationMs: Long,
        initialized: Boolean,
    ) {
        if (Timber.treeCount > 0) {
            Timber.d("audio player: %s", lesson?.name)
        }

        binding?.let {
            // The progress bar is forced visible only when the loading layout is hidden, matching
            // the either-or rule in setLoadingVisible.
            if (!it.loadingLayout.isVisible) {
                it.loadingBar.visibility = View.VISIBLE
            }

            // The seek bar max is an Int, so the duration is narrowed with toInt, while the slider
            // keeps it as a float.
            it.seekBar.max = durationMs.toInt()
            it.slider.valueTo = durationMs.toFloat()
            it.durationText.text = durationMs.formatDuration()
        }
        updateSpeedLabel()

        // Runs only on the first call, and only when the initialized argument is false. Example: a
        // duration of 600000 with a saved 300000 leaves 300000 remaining, which is over 15000, so
        // lessonDurationUpdate runs with 300000. A saved 590000 leaves only 10000, so nothing is
        // launched.
        if (!resumePositionApplied && !initialized) {
            resumePositionApplied = true
            val lTime = fileMediaItem.lastTimeInMilliseconds
            lTime?.let {
                val remaining = durationMs - it
                if (it > 0 && remaining > 15000) {
                    // This uses the fragment's lifecycleScope rather than the view's, so
                    // onDestroyView does not cancel this work.
                    lifecycleScope.launch {
                        lessonDurationUpdate(this@AudioPlayerFragment, it)
                    }
                }
            }
        }

        // A connected controller's speed replaces the label set just above and the stored
        // playbackSpeed; without a controller, the stored value stays shown.
        mediaController?.getPlaybackParameters()?.let {
            val speed = it.speed
            binding?.apply {
                speedText.text = "${speed}x"
                speedContainer.visibility = View.VISIBLE
            }
            playbackSpeed = speed
        }
    }

    /**
     * Shows the stored speed, for example 1.5f as "1.5x", and makes its container visible; does
     * nothing when there is no binding.
     */
    fun updateSpeedLabel() {
        binding?.speedText?.text = "${playbackSpeed}x"
        binding?.speedContainer?.visibility = View.VISIBLE
    }

    /**
     * Keeps the loading layout and the progress bar mutually exclusive: true shows the layout and
     * hides the bar, and false does the reverse.
     */
    fun setLoadingVisible(visible: Boolean) {
        binding?.loadingBar?.isVisible = !visible
        binding?.loadingLayout?.isVisible = visible
    }
}
