/*
 * Previews a picked image or video before it is shared as a story, and lets the user attach a
 * community tag. onResume reads the MIME type of the argument URI. An image is resized through
 * MediaListViewModel until previewUri is set, and after that it is shown. A video longer than 60
 * seconds is trimmed until trimmedUri is set; otherwise it plays at once. The view model's
 * loading, errors and results are routed to PreviewStateHandler. The tag picker is a bottom sheet
 * whose result comes back under "request_create_post_tags". The ExoPlayer is built lazily in
 * preparePlayer and released in onPause below API 24, or in onStop from API 24 on.
 */
package com.garreno.app.ui.stories.preview

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.setFragmentResultListener
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.navigation.fragment.navArgs
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.app.databinding.FragmentStoriesPreviewBinding
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommunityTag
import app.commands.BackPressCallback
import app.commands.FunctionObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.datasource.DataSource
import androidx.work.WorkManager
import android.widget.TextView
import app.commands.DispatchingSupplier
import org.koin.android.ext.android.inject
import timber.log.Timber
import results.TagResultListener
import com.google.android.material.transition.MaterialSharedAxis
import app.media2.PreviewClickListener
import app.media2.PreviewPlayerListener
import app.media2.PreviewStateHandler
import app.media2.MediaListViewModel
import app.media2.StoriesPreviewFragmentArgs
import app.util3.AppUtils
import java.util.ArrayList
import java.util.Locale
import kotlin.math.roundToLong

class StoriesPreviewFragment : BaseFragment() {

    //COMPONENTS
    val binding: FragmentStoriesPreviewBinding get() = _binding as FragmentStoriesPreviewBinding
    val args: StoriesPreviewFragmentArgs by navArgs()
    private var player: ExoPlayer? = null
    private var playerListener: PreviewPlayerListener? = null
    val mediaViewModel: MediaListViewModel by viewModel()
    /**
     * Worked out again on each preparePlayer call from the media URI.
     */
    private var streamType = C.CONTENT_TYPE_OTHER
    private val dataSourceFactory: DataSource.Factory by inject()
    /**
     * Written only by showTag and read through currentTag.
     */
    private var tag: CommunityTag? = null
    /**
     * While null, onResume starts a resize; once set, onResume shows this image instead.
     */
    var previewUri: Uri? = null
    var mediaType: String? = null
    /**
     * While null, a long video is trimmed on resume; once set, preparePlayer plays this URI in
     * place of the argument URI.
     */
    var trimmedUri: Uri? = null

    /** The tag chosen in the tag picker; null until one is picked. */
    val currentTag: CommunityTag? get() = tag

    /** Runs the story upload workers. */
    val workManager: WorkManager by lazy { DispatchingSupplier(this, 5).invoke() as WorkManager }

    //override functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared-axis transitions on axis 0, forward for enter and backward for return, each
        // lasting 600 ms.
        enterTransition = MaterialSharedAxis(0, true).setDuration(600L)
        returnTransition = MaterialSharedAxis(0, false).setDuration(600L)
        // Listen result from BottomSheetDialogFragment bindings
        setFragmentResultListener("request_create_post_tags", TagResultListener(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in the base class field _binding, so binding can only be read between this call and
        // the view's teardown.
        _binding = FragmentStoriesPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsetsAll()

        //UI REFERENCE AND CONFIG
        (binding.controlsView.secondary as TextView).text = getString(R.string.share)
        // Tied to viewLifecycleOwner, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, BackPressCallback(this, 3))
        binding.sendButton.setOnClickListener(PreviewClickListener(this, listenerId = 0))
        binding.clearButton.setOnClickListener(PreviewClickListener(this, listenerId = 1))
        binding.textInput.onFocusChangeListener = FocusChangeHandler(this, 0)
        binding.textInput.setOnClickListener(PreviewClickListener(this, listenerId = 2))
        // Without a key listener typing does nothing, while clicks and focus changes still reach
        // the listeners set above.
        binding.textInput.keyListener = null

        //OBSERVABLES
        mediaViewModel.loading.observe(
            viewLifecycleOwner,
            FunctionObserver(4, PreviewStateHandler(this, 0))
        )
        mediaViewModel.errors.observe(
            viewLifecycleOwner,
            FunctionObserver(4, PreviewStateHandler(this, 1))
        )
        mediaViewModel.results.observe(
            viewLifecycleOwner,
            FunctionObserver(4, PreviewStateHandler(this, 2))
        )

        // Flips the trigger: null or false becomes true and true becomes false, so each view
        // creation posts a changed value.
        mediaViewModel.trigger.value = mediaViewModel.trigger.value != true
    }

    override fun onResume() {
        super.onResume()
        val uri = Uri.parse(args.uriString)
        val contentResolver = requireContext().contentResolver
        // If the resolver knows no type for the URI, nothing is shown or prepared.
        val mimeType = contentResolver.getType(uri) ?: return
        // A substring match, so for example "image/jpeg" and "image/png" both take this branch.
        if (mimeType.contains("image")) {
            mediaType = "image"
            val file = AppUtils.copyUriToFile(requireContext(), uri) ?: return
            if (previewUri == null) {
                // The timestamp gives each resize output its own file name in filesDir.
                val outputPath = "${requireContext().filesDir}/resized_${System.currentTimeMillis()}.jpg"
                mediaViewModel.resizeImage(file, outputPath)
            } else {
                showImage()
            }
        } else if (mimeType.contains("video")) {
            mediaType = "video"
            val file = AppUtils.copyUriToFile(requireContext(), uri) ?: return
            val context = requireContext()
            // Duration in seconds, -1 when it can't be read
            var duration = -1L
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, Uri.fromFile(file))
                val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // Milliseconds become whole seconds: "61500" gives 61.5 and rounds to 62. Missing
                // metadata gives -1/1000 = -0.001, which rounds to 0. Only the caught exceptions
                // leave duration at -1.
                duration = ((durationMs ?: "-1").toFloat() / 1000.0f).roundToLong()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            } finally {
                // Runs whether or not reading failed, so the retriever is freed on every path.
                retriever.release()
            }
            // The test is strictly greater: 60.4 s rounds to 60 and plays untrimmed, 60.6 s rounds
            // to 61 and is trimmed. Durations of 0 or -1 are never trimmed.
            val needsTrim = duration > 60L
            if (trimmedUri == null && needsTrim) {
                val outputPath = "${requireContext().filesDir}/trimmed_${System.currentTimeMillis()}.mp4"
                mediaViewModel.trimVideo(file, outputPath)
            } else {
                // On this path the player reads trimmedUri or the argument URI, not this copy, so
                // the copy is deleted first.
                file.delete()
                preparePlayer()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // From API 24 the player is instead released in onStop, so playback goes on while the
        // fragment is paused but still visible in multi-window mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    fun showTagPicker() {
        // When items is null, the list stays empty and the sheet still opens with no options.
        val options = ArrayList<BottomSheetDialogOption>()
        mediaViewModel.items?.forEach { item ->
            options.add(BottomSheetDialogOption(item.id, "${item.name}"))
        }
        // The last argument is the result key that onCreate listens on, so the picked option comes
        // back to TagResultListener.
        val request = BottomSheetDialogRequest(
            2,
            getString(R.string.select_tag),
            getString(R.string.select_tag_placeholder),
            options.toTypedArray(),
            "request_create_post_tags"
        )
        navigateSafely(
            getNavController(),
            StoriesPreviewFragmentDirections.actionStoriesPreviewFragmentToBottomSheetDialogFragment(request)
        )
    }

    fun showTag(tag: CommunityTag?) {
        this.tag = tag
        // A null tag shows the placeholder string. Otherwise the name goes through a string
        // template, so a tag with a null name shows "null".
        val name = if (this.tag == null) getString(R.string.no_tag_selected) else "${this@StoriesPreviewFragment.tag?.name}"
        binding.textInput.setText(name)
        AppUtils.hideKeyboard(requireActivity())
    }

    fun preparePlayer() {
        // A trimmed result takes priority over the original argument URI.
        val media = trimmedUri ?: Uri.parse(args.uriString)
        binding.playerView.visibility = View.VISIBLE
        // Logs only when a Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.d("story preview: %s", media)
        }
        // Inferred from the media URI. The m3u8 fallback below checks the original argument
        // string, even when media is trimmedUri.
        streamType = Util.inferContentType(media)
        if (streamType == C.CONTENT_TYPE_OTHER) {
            val mediaString = args.uriString.lowercase(Locale.getDefault())
            if (mediaString.contains("m3u8")) streamType = C.CONTENT_TYPE_HLS
        }
        // DASH, SmoothStreaming and HLS get adaptive source factories. Any other type yields null
        // and takes the MP4 media item path below.
        val factory: MediaSource.Factory? = when (streamType) {
            C.CONTENT_TYPE_DASH -> {
                DashMediaSource.Factory(dataSourceFactory)
            }
            C.CONTENT_TYPE_SS -> {
                SsMediaSource.Factory(dataSourceFactory)
            }
            C.CONTENT_TYPE_HLS -> {
                HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .setExtractorFactory(DefaultHlsExtractorFactory())
            }
            C.CONTENT_TYPE_OTHER -> {
                null
            }
            else -> null
        }
        // The player and its listener are set up once and reused; only the media source is
        // replaced on later calls.
        if (player == null) {
            //CONFIGURATION
            val bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()
            val renderersFactory = DefaultRenderersFactory(requireContext())
                .setEnableAudioTrackPlaybackParams(true)
            // Buffers up to 50 s, starts playback after 2 s and resumes after a rebuffer at 4 s,
            // and lets the time thresholds win over the size limit.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    /* minBufferMs = */ 50000,
                    /* maxBufferMs = */ 50000,
                    /* bufferForPlaybackMs = */ 2000,
                    /* bufferForPlaybackAfterRebufferMs = */ 4000
                ).setPrioritizeTimeOverSizeThresholds(true)
                .build()
            val builder = ExoPlayer.Builder(requireContext(), renderersFactory)
                .setHandleAudioBecomingNoisy(true)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
            player = builder.build()
            //CONFIGURE PLAYER
            binding.playerView.player = player
            // Front-camera recordings are mirrored horizontally on the video surface.
            if (args.isFrontCameraRecording) {
                binding.playerView.videoSurfaceView?.scaleX = -1f
            }
            // Loops the preview without end.
            binding.playerView.player?.repeatMode = Player.REPEAT_MODE_ALL
            playerListener = PreviewPlayerListener()
            // Kept in a field so releasePlayer can detach this exact listener.
            player?.addListener(playerListener!!)
        }
        //PREPARE CONTENT & PLAY
        if (factory != null) {
            // Sets a minimum of 4 retries for failed loads before an error is reported.
            factory.setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(4))
            player?.apply {
                setMediaSource(
                    /* mediaSource = */ factory.createMediaSource(MediaItem.fromUri(media)),
                    /* resetPosition = */ true
                )
            }
        } else {
            // The MP4 MIME type is set on the item whatever the actual file format is.
            val item = MediaItem.Builder()
                .setUri(media)
                .setMimeType(MimeTypes.APPLICATION_MP4)
                .build()
            player?.apply {
                setMediaItem(/* mediaItem = */ item)
            }
        }
        // Plays from the start of the first window as soon as preparation has buffered enough.
        player?.playWhenReady = true
        player?.seekTo(0, 0L)
        player?.prepare()
        //UI RELOAD
        binding.playerView.hideController()
        // Hides the primary control while the preview plays.
        binding.controlsView.primary.visibility = View.GONE
    }

    private fun releasePlayer() {
        if (player != null) {
            playerListener?.let { player?.removeListener(it) }
            player?.release()
            // Clearing the field makes the next preparePlayer build a fresh player.
            player = null
        }
    }

    fun showImage() {
        // onResume calls this only after previewUri has been set, since the URI is passed to the
        // loader as a string.
        binding.imageView.visibility = View.VISIBLE
        AppUtils.loadImage(
            binding.imageView,
            "$previewUri",
            ImageView.ScaleType.FIT_CENTER
        )
    }
}
