/*
 * Plays lesson video through a MediaController connected to MediaService, and keeps the quality
 * and subtitle choices in a DefaultTrackSelector whose current track info lists the formats on
 * offer. onCreate reads the arguments that newInstance wrote and resets the selector to automatic
 * quality with no subtitle override. onCreateView binds the player layout and an optional controls
 * layout by hand, and onViewCreated styles the subtitles and wires the control clicks. onResume
 * starts the asynchronous controller connection once and reattaches an existing controller on
 * later resumes; onStop reports progress to the parent and clears pending handler work, and
 * onDetach releases the controller. When the parent fragment implements the listener interfaces,
 * it receives the onQualitySelected, onProgress and onSeek callbacks.
 */
package app.player2

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.C.TRACK_TYPE_AUDIO
import androidx.media3.common.C.TRACK_TYPE_TEXT
import androidx.media3.common.C.TRACK_TYPE_VIDEO
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.FileMediaItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.User
import app.binding.AnswerItemBinding
import app.commands.DispatchingSupplier
import app.commands.MultiListener
import app.ui.binding2.CardItemBinding
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.lessondetail.ChatAiListener as ExoPlayerVideoInterface
import app.lessondetail.PlaybackListener as MediaInterface
import timber.log.Timber
import app.nav.fn.InfoPanelBinding
import androidx.viewbinding.ViewBindings
import app.player4.PlayerController
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.common.util.Util
import app.scroll.SortComparator
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import app.util3.AppUtils

class VideoPlayerFragment : Fragment() {

    /**
     * Set in onAttach only when the parent fragment implements the interface; it stays null
     * otherwise and is cleared in onDetach, so every call through it is null-safe.
     */
    var mediaInterface: MediaInterface? = null
    var exoPlayerVideoInterface: ExoPlayerVideoInterface? = null
    /**
     * Written only by setPlayIcon: true when that method was given true.
     */
    var isPlaying = false
    var mediaUri: Uri? = null
    var user: User? = null
    var showWatermark = false
    /**
     * onResume only acts on an explicit false; null and true both skip the observer launch.
     */
    var playOnResume: Boolean? = null
    var downloadItem: DownloadItem? = null
    var isFullscreen = false
    var playerBinding: AnswerItemBinding? = null
    var controlsBinding: CardItemBinding? = null
    /**
     * Read from the "arg.position" argument in milliseconds; 0 when newInstance got null.
     */
    var startPosition: Long = 0L
    var lesson: Lesson? = null
    var post: Post? = null
    var controlsVisibilityListener: MultiListener? = null
    /**
     * The connected controller; attachPlayer returns at once while it is null, and onDetach
     * releases it and sets it back to null.
     */
    var player: MediaController? = null
    /**
     * Holds the pending controller connection built in onResume; while non-null, a later onResume
     * reuses the existing player instead of connecting again.
     */
    var playerEventListener: ListenableFuture<MediaController>? = null

    @JvmField
    var playbackSpeed = 1.0f
    /**
     * Mirrors the last value passed to onPictureInPictureModeChanged.
     */
    var inPictureInPicture = false
    /**
     * Cleared in onDestroyView together with the bindings.
     */
    var viewAttached = false

    /** Set on the first Ready of the player; the loading overlay fades out only then. */
    var isPrepared = false

    /** Set when the loading overlay starts fading out, so a later Ready leaves it alone. */
    var overlayDismissed = false

    /** Whether the player was to play when the last playback error stopped it; null without a player. */
    var wasPlaying: Boolean? = null

    companion object {
        /**
         * The arguments onCreate reads: the media uri, user, lesson and post under their class
         * names, the watermark flag (false when null) and the start position in milliseconds (0 when null).
         */
        @JvmStatic
        fun newInstance(
            uri: Uri,
            user: User? = null,
            showWatermark: Boolean? = null,
            startPosition: Long? = null,
            lesson: Lesson? = null,
            post: Post? = null
        ): VideoPlayerFragment {
            // A null user, lesson or post is stored as a null parcelable, which onCreate reads
            // back as null.
            val fragment = VideoPlayerFragment()
            val bundle = Bundle()
            bundle.putParcelable(Uri::class.java.name, uri)
            bundle.putParcelable(User::class.java.name, user)
            bundle.putBoolean("arg.watermark", showWatermark == true)
            bundle.putLong("arg.position", startPosition ?: 0L)
            bundle.putParcelable(Lesson::class.java.name, lesson)
            bundle.putParcelable(Post::class.java.name, post)
            fragment.setArguments(bundle)
            return fragment
        }

        @JvmStatic
        fun getPlaybackSpeeds(): ArrayList<Float> {
            // A new list is built on each call, so callers may change it freely; 1.0f is the speed
            // playbackSpeed starts at.
            return arrayListOf(0.8f, 1.0f, 1.25f, 1.5f, 2.0f)
        }
    }

    /**
     * Main-looper handler for the delayed action posted by attachPlayer; onStop removes every
     * callback it holds.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * attachPlayer treats null like true, so playback only starts paused when this is false.
     */
    var playWhenReady: Boolean? = true

    /**
     * Created on first use behind a lock; onCreate touches it first, so its parameters are reset
     * before any view exists.
     */
    val trackSelector: DefaultTrackSelector by
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JsDialogListener(this, 0).invoke() as DefaultTrackSelector }
    val mediaSourceFactory: PlayerController by
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JsDialogListener(this, 1).invoke() as PlayerController }

    /**
     * Text for the current quality choice: the string for "auto" after resetQuality, or a height
     * label such as "720p" after selectQuality.
     */
    var qualityLabel: String = ""
    /**
     * Display name of the chosen subtitle language, or the no_subtitle string when none is chosen.
     */
    var subtitleLanguage: String = ""

    /**
     * Built lazily without a lock; togglePlayback passes it to the player controller when the
     * current item differs from mediaUri.
     */
    val mediaItem: FileMediaItem by
            lazy { DispatchingSupplier(this, 27).invoke() as FileMediaItem }

    /**
     * Swaps the image on controlsBinding.cardView and keeps isPlaying equal to the flag; nothing
     * happens to the image when there is no controls layout, but isPlaying is still set.
     */
    fun setPlayIcon(isVideoPlaying: Boolean) {
        when {
            isVideoPlaying -> {
                (controlsBinding?.cardView as ImageView?)?.setImageResource(R.drawable.ic_play_white)
                isPlaying = true
            }
            else -> {
                (controlsBinding?.cardView as ImageView?)?.setImageResource(R.drawable.pause)
                isPlaying = false
            }
        }
    }

    /**
     * Collects every format from the text renderers, then drops formats whose language is null,
     * because selectSubtitle matches tracks by language.
     */
    fun getSubtitleFormats(): ArrayList<Format>{
        val ss = ArrayList<Format>()
        // Mapped track info is null until tracks have been selected, so the list is empty before
        // playback has prepared.
        trackSelector.currentMappedTrackInfo?.let {
            for (rendererIndex in 0 until it.rendererCount) {
                if(it.getRendererType(rendererIndex)==TRACK_TYPE_TEXT){
                    val groups=it.getTrackGroups(rendererIndex)
                    for (groupIndex in 0 until groups.length) {
                        val group=groups[groupIndex]
                        for (trackIndex in 0 until group.length) {
                            val format=group.getFormat(trackIndex)
                            ss.add(format)
                        }
                    }
                }
            }

        }
        val filteredList = ss.filter { t -> t.language != null }
        return ArrayList(filteredList)

    }

    /**
     * Lists the fully supported video formats in the order SortComparator(11) gives; the indexes
     * of this list are the ones selectQuality expects.
     */
    fun getVideoFormats(): ArrayList<Format> {
        val formats = ArrayList<Format>()
        trackSelector.currentMappedTrackInfo?.let {
            for (rendererIndex in 0 until it.rendererCount) {
                val groups = it.getTrackGroups(rendererIndex)
                val rendererType = it.getRendererType(rendererIndex)

                // Renderers with no track groups are skipped, and only video renderers contribute.
                if (groups.length > 0 && rendererType != TRACK_TYPE_AUDIO && rendererType == TRACK_TYPE_VIDEO) {
                    for (groupIndex in 0 until groups.length) {
                        val group = groups[groupIndex]
                        for (trackIndex in 0 until group.length) {
                            // only tracks whose support level is fully handled are offered
                            if (it.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                                val format = group.getFormat(trackIndex)
                                formats.add(format)
                            }
                        }
                    }
                }
            }
        } ?: return ArrayList()

        // A single format needs no sorting, so the comparator is only built for two or more.
        if (formats.size > 1) {
            formats.sortWith(SortComparator(11))
        }
        return formats
    }

    /**
     * Hides both the player controller and the watermark info panel; updateInfoText is what shows
     * the panel again.
     */
    fun hideControls(){
        playerBinding?.playerView?.hideController()
        playerBinding?.infoPanel?.root?.visibility=View.GONE
    }

    /**
     * pauses or resumes the current item when it is the fragment's media,
     * otherwise hands the fragment's media item to the player controller
     **/
    fun togglePlayback() {
        val uri = mediaUri ?: return
        if (Timber.treeCount > 0) {
            Timber.d("video player: %s", lesson?.name)
        }
        // The current item's uri comes from its local configuration; with no player it is null, so
        // the fragment's media item is handed to the player controller instead of toggled.
        val currentUri = player?.currentMediaItem?.localConfiguration?.uri
        if (uri == currentUri) {
            if (player?.isPlaying == true) {
                player?.pause()
            } else {
                player?.play()
            }
        } else {
            mediaSourceFactory.playMediaItem(mediaItem, requireContext())
        }
    }

    /**
     * Index -1 means automatic quality; any other value indexes the list that getVideoFormats
     * returns at the time of the call.
     */
    fun selectQuality(index: Int) {
        try {
            when (index) {
                -1 -> {
                    resetQuality()
                }
                else -> {
                    // The list is rebuilt here, so the index only lines up if the track info has
                    // not changed since the caller read it.
                    val formats = getVideoFormats()
                    // An index outside the list throws here, inside the try, before any parameter
                    // changes, so the previous selection and label stay.
                    val maxH = formats[index].height
                    val maxW = formats[index].width

                    val builder = trackSelector.buildUponParameters()
                    // Setting the maximum and minimum to the same size leaves only tracks of that
                    // exact size selectable; a 1280x720 format pins both to 1280x720 and the label
                    // becomes "720p".
                    builder.setMaxVideoSize(maxW, maxH)
                    builder.setMinVideoSize(maxW, maxH)
                    trackSelector.setParameters(builder.build())
                    qualityLabel = "${maxH}p"
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * lg is a display name: either the no_subtitle string or a name that AppUtils.languageName
     * produces from a track's language code.
     */
    fun selectSubtitle(lg: String) {
        try {
            if (Timber.treeCount > 0) {
                "subtitle setting = $lg"
                Timber.d("video player: %s", lesson?.name)
            }
            // Without mapped track info, or with no text renderer or text track, neither branch
            // below runs and the selection stays as it was.
            trackSelector.currentMappedTrackInfo?.let {
                for (rendererIndex in 0 until it.rendererCount) {
                    if(it.getRendererType(rendererIndex)==TRACK_TYPE_TEXT){
                        val groups=it.getTrackGroups(rendererIndex)
                        if (groups.length > 0) {
                            for (groupIndex in 0 until groups.length) {
                                val group=groups[groupIndex]
                                for (trackIndex in 0 until group.length) {
                                    val code=group.getFormat(trackIndex).language

                                    // short-circuit when no subtitle is the setting
                                    if(lg==resources.getString(R.string.no_subtitle)) {
                                        val builder = trackSelector.buildUponParameters()
                                        builder.clearOverrides()
                                        trackSelector.setParameters(builder.build())
                                        subtitleLanguage=getString(R.string.no_subtitle)
                                        mediaInterface?.onQualitySelected(null)
                                        return
                                    }

                                    // code.toString() turns a null language into the text "null";
                                    // the null check on the next line keeps such tracks from
                                    // matching.
                                    val language = AppUtils.languageName(code.toString())
                                    // The first track whose language name equals lg wins; later
                                    // tracks with the same name are never reached.
                                    if (code != null && lg == language) {
                                        val builder = trackSelector.buildUponParameters()
                                        // Overrides are cleared first so an earlier subtitle
                                        // override does not stay next to the new one.
                                        builder.clearOverrides()
                                        // Enables the text renderer in case it had been disabled,
                                        // so the override can take effect.
                                        builder.setRendererDisabled(rendererIndex, false)
                                        val override = TrackSelectionOverride(group, listOf(trackIndex))
                                        builder.addOverride(override)
                                        trackSelector.setParameters(builder.build())
                                        subtitleLanguage=language
                                        mediaInterface?.onQualitySelected(code)
                                        return
                                    }
                                }
                            }
                        }

                    }
                }

            }

        } catch (ex: Exception) {
        }
    }

    fun updateControllerAutoShow(inPip: Boolean) {
        // The controller pops up by itself only outside picture-in-picture and while the attached
        // player is set to play; with no player the flag is false.
        playerBinding?.playerView?.setControllerAutoShow(!inPip && playerBinding?.playerView?.player?.playWhenReady ?: false)
    }

    fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        player?.setPlaybackSpeed(speed)
        // The parent learns the new speed through onProgress, which receives the speed value, not
        // a position.
        mediaInterface?.onProgress(playbackSpeed)
    }

    fun resetQuality() {
        val builder = trackSelector.buildUponParameters()
        // The widest maximum and a zero minimum let the selector pick any video size again,
        // undoing the pin set by selectQuality.
        builder.setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
        builder.setMinVideoSize(0, 0)
        trackSelector.setParameters(builder.build())
        qualityLabel = resources.getString(R.string.auto)
    }

    fun updateInfoText(){
        playerBinding?.infoPanel?.titleView?.text= getString(R.string.lesson_watermark_general_title)
        playerBinding?.infoPanel?.nameView?.text= user?.name
        // The second line shows the document number when the user has one and falls back to the
        // email when it is null or empty.
        playerBinding?.infoPanel?.emailView?.text= if(user?.doc_number.isNullOrEmpty()) user?.email else user?.doc_number
        // The watermark panel is visible only with both a user and the watermark argument set;
        // otherwise it is removed from layout.
        playerBinding?.infoPanel?.root?.visibility= if(user!=null && showWatermark) View.VISIBLE else View.GONE

    }


    /**
     * The host went fullscreen or back: the fullscreen button (cardView) shows the matching icon
     * and its toggle state (isPlaying) follows, as setPlayIcon sets them.
     */
    fun setFullscreenMode(fullscreen: Boolean) {
        isFullscreen = fullscreen
        // setPlayIcon both swaps the icon and sets isPlaying, so isPlaying follows the fullscreen
        // flag here.
        setPlayIcon(fullscreen)
    }

    /** Picture-in-picture started: no controls over the small window. */
    fun onPipModeEntered() {
        // Passing true turns auto-show off whatever the play state, then the visible controls and
        // info panel are hidden.
        updateControllerAutoShow(true)
        hideControls()
    }

    /**
     * Puts the playback caption in the title line of the info panel.
     */
    fun showCaption(text: String) {
        playerBinding?.infoPanel?.titleView?.text = text
    }

    /**
     * attach media player to video player view
     * set play/pause icon
     **/
    fun attachPlayer() {
        // No controller yet: nothing to attach; the call from onResume runs again once a player
        // exists.
        player?:return
        try {
        playerBinding?.playerView?.player = player

            // A null playWhenReady counts as play, so only an explicit false leaves the player
            // paused.
            player?.setPlayWhenReady(playWhenReady != false)

            // The play/pause button shows the icon matching the player's own playWhenReady after
            // it has been set.
            if (player?.playWhenReady == true) {
                controlsBinding?.playPauseButton?.setImageResource(R.drawable.ic_pause_ios_auto_fill_icon)

            } else {
                controlsBinding?.playPauseButton?.setImageResource(R.drawable.ic_play_ios_auto_fill_icon)
            }

        // The visibility listener is installed once per start; onStop clears it and sets the field
        // to null, so the next attach installs a fresh one.
        if (controlsVisibilityListener == null) {
            controlsVisibilityListener = MultiListener(this, 21)
            playerBinding?.playerView?.setControllerVisibilityListener(controlsVisibilityListener)
        }

            // Keeps the player controller's index in step with the controller's current media
            // item.
            player?.currentMediaItemIndex?.let { mediaSourceFactory.setCurrentIndex(it) }

            // Runs DelayedAction(this, 1) 16 seconds after attaching; onStop removes it if the
            // fragment stops first.
            handler.postDelayed(DelayedAction(this, 1), 16_000L)
        } catch (ex: Exception) {
        }
}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both listener roles come from the parent fragment alone; the activity is never asked,
        // and a parent that implements neither leaves both null.
        parentFragment?.also {
            if(it is MediaInterface) {
                mediaInterface = it
            }
        }
        parentFragment?.also {
            if(it is ExoPlayerVideoInterface) {
                exoPlayerVideoInterface = it
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The watermark lines are drawn at 10sp in landscape and 8sp in every other orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerBinding?.infoPanel?.titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            playerBinding?.infoPanel?.nameView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            playerBinding?.infoPanel?.emailView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        } else {
            playerBinding?.infoPanel?.titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            playerBinding?.infoPanel?.nameView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            playerBinding?.infoPanel?.emailView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default: null uri, user, lesson and post, no
        // watermark and position 0.
        arguments?.also {
            val sdkInt = Build.VERSION.SDK_INT
            val uriKey = Uri::class.java.name
            // API 33 and later use the typed getParcelable; older versions read an untyped
            // parcelable and a safe cast turns any other type into null.
            mediaUri = if (sdkInt >= 33) it.getParcelable(uriKey, Uri::class.java)
                else it.getParcelable<Parcelable>(uriKey) as? Uri
            val userKey = User::class.java.name
            user = if (sdkInt >= 33) it.getParcelable(userKey, User::class.java)
                else it.getParcelable<Parcelable>(userKey) as? User
            // Absent keys read back as false and 0L.
            showWatermark = it.getBoolean("arg.watermark")
            startPosition = it.getLong("arg.position")
            val lessonKey = Lesson::class.java.name
            lesson = if (sdkInt >= 33) it.getParcelable(lessonKey, Lesson::class.java)
                else it.getParcelable<Parcelable>(lessonKey) as? Lesson
            val postKey = Post::class.java.name
            post = if (sdkInt >= 33) it.getParcelable(postKey, Post::class.java)
                else it.getParcelable<Parcelable>(postKey) as? Post

        }
        // Any override left on the selector, such as a subtitle track, is dropped so each new
        // fragment starts without one.
        val builder = trackSelector.buildUponParameters()
        builder.clearOverrides()
        trackSelector.setParameters(builder.build())
        // Quality starts as automatic, with any size allowed.
        resetQuality()
        qualityLabel = resources.getString(R.string.auto)
        // The labels start at automatic quality and no subtitle, matching the parameters just set.
        subtitleLanguage = resources.getString(R.string.no_subtitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binds the player layout by hand; a missing child view is reported by its resource name
        val view = inflater.inflate(2131558506, container, false)
        // Each required child is looked up under the view it belongs to; a missing one stops
        // creation with an exception naming its resource.
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362587)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362587))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362588)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362588))
        val playerView = ViewBindings.findChildViewById<PlayerView>(view, 2131362863)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362863))
        val infoPanelView = ViewBindings.findChildViewById<View>(view, 2131363252)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363252))
        // The three text views are looked up inside the info panel rather than the whole layout.
        val titleView = ViewBindings.findChildViewById<TextView>(infoPanelView, 2131362557)
            ?: throw NullPointerException("Missing required view with ID: " + infoPanelView.resources.getResourceName(2131362557))
        val nameView = ViewBindings.findChildViewById<TextView>(infoPanelView, 2131362558)
            ?: throw NullPointerException("Missing required view with ID: " + infoPanelView.resources.getResourceName(2131362558))
        val emailView = ViewBindings.findChildViewById<TextView>(infoPanelView, 2131362559)
            ?: throw NullPointerException("Missing required view with ID: " + infoPanelView.resources.getResourceName(2131362559))
        // The info panel root must be a LinearLayoutCompat and the inflated root a
        // ConstraintLayout; any other type fails the cast here.
        val infoPanel = InfoPanelBinding(infoPanelView as LinearLayoutCompat, titleView, nameView, emailView, 20)
        val root = view as ConstraintLayout
        playerBinding = AnswerItemBinding(root, frameLayout, progressBar, playerView, infoPanel, 11)

        // the controls layout is optional; without it there is no controls binding
        val controlsLayout = root.findViewById<FrameLayout>(2131362862)
        if (controlsLayout != null) {
            val firstImage = ViewBindings.findChildViewById<ImageView>(controlsLayout, 2131362047)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362047))
            val secondImage = ViewBindings.findChildViewById<ImageView>(controlsLayout, 2131362069)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362069))
            // These children are only checked for presence; the binding keeps no reference to
            // them.
            ViewBindings.findChildViewById<ConstraintLayout>(controlsLayout, 2131362090)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362090))
            ViewBindings.findChildViewById<ConstraintLayout>(controlsLayout, 2131362094)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362094))
            ViewBindings.findChildViewById<TextView>(controlsLayout, 2131362330)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362330))
            ViewBindings.findChildViewById<TextView>(controlsLayout, 2131362350)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362350))
            ViewBindings.findChildViewById<DefaultTimeBar>(controlsLayout, 2131362352)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362352))
            ViewBindings.findChildViewById<FrameLayout>(controlsLayout, 2131362417)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362417))
            val thirdImage = ViewBindings.findChildViewById<ImageView>(controlsLayout, 2131362419)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362419))
            ViewBindings.findChildViewById<Guideline>(controlsLayout, 2131362439)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362439))
            val fourthImage = ViewBindings.findChildViewById<ImageView>(controlsLayout, 2131362445)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362445))
            val fifthImage = ViewBindings.findChildViewById<ImageView>(controlsLayout, 2131362858)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362858))
            val sixthImage = ViewBindings.findChildViewById<ImageView>(controlsLayout, 2131362860)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131362860))
            val seventhImage = ViewBindings.findChildViewById<ImageView>(controlsLayout, 2131363004)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131363004))
            val eighthImage = ViewBindings.findChildViewById<ImageView>(controlsLayout, 2131363005)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131363005))
            ViewBindings.findChildViewById<TextView>(controlsLayout, 2131363020)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131363020))
            val ninthImage = ViewBindings.findChildViewById<ImageView>(controlsLayout, 2131363023)
                ?: throw NullPointerException("Missing required view with ID: " + controlsLayout.resources.getResourceName(2131363023))
            controlsBinding = CardItemBinding(controlsLayout, firstImage, secondImage, thirdImage, fourthImage,
                fifthImage, sixthImage, seventhImage, eighthImage, ninthImage)
        } else {
            // Without a controls layout every later controlsBinding call is skipped through the
            // null checks.
            controlsBinding = null
        }
        // Returns the inflated root through the binding that was just built.
        return playerBinding?.root
    }

    override fun onDestroyView() {
        playerBinding?.playerView?.hideController()
        // Detaching the player from the view keeps the destroyed view from holding the controller,
        // which outlives the view until onDetach.
        playerBinding?.playerView?.player = null
        viewAttached = false
        // With the binding null, later calls such as hideControls or updateInfoText do nothing
        // until a new view is created.
        playerBinding = null
        if (Timber.treeCount > 0) {
            Timber.d("video player: %s", lesson?.name)
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        if (Timber.treeCount > 0) {
            Timber.d("video player: %s", lesson?.name)
        }

        // Dropping the parent listeners stops callbacks to a parent the fragment no longer belongs
        // to.
        mediaInterface = null
        exoPlayerVideoInterface=null

        // The future is released and the player released and cleared only when a connection was
        // started; without one the player is left as it is.
        playerEventListener?.also {
            MediaController.releaseFuture(it)
            player?.release()
            player = null
        }
        // Cleared so a fragment attached again starts a new connection in onResume.
        playerEventListener = null
    }

    override fun onPictureInPictureModeChanged(inPara: Boolean) {
        super.onPictureInPictureModeChanged(inPara)
        inPictureInPicture = inPara
        // Picture-in-picture turns controller auto-show off; leaving it allows auto-show again if
        // the player is set to play.
        updateControllerAutoShow(inPara)
    }

    override fun onResume() {
        super.onResume()

        // Only an explicit false starts the lesson observer, and it runs in the view lifecycle
        // scope so it ends with the view.
        if (playOnResume == false) {
            if (Timber.treeCount > 0) {
                Timber.d("video player: %s", lesson?.name)
            }

            viewLifecycleOwner.lifecycleScope.launch { LessonObserver(this@VideoPlayerFragment).observe() }
        }


        if (Timber.treeCount > 0) {
            Timber.d("video player: %s", lesson?.name)
        }

        // The first resume has no connection yet, so one is started; later resumes reuse the
        // existing controller.
        if(playerEventListener == null) {
            if (Timber.treeCount > 0) {
                Timber.d("video player: %s", lesson?.name)
            }

            // connect a controller to the media service
            val context = requireContext()
            // The session token names MediaService in this app, so the controller connects to that
            // service's media session.
            val token = SessionToken(requireContext(), ComponentName(requireContext(), MediaService::class.java))
            // No extra connection hints are sent.
            val connectionHints = Bundle.EMPTY
            // Controller callbacks run on this thread's looper when it has one, or on the main
            // looper.
            val looper = Util.getCurrentOrMainLooper()
            val future = MediaController.Builder(context, token)
                .setConnectionHints(connectionHints)
                .setApplicationLooper(looper)
                .buildAsync()
            playerEventListener = future
            // DelayedAction(this, 2) runs on whatever thread completes the future, since the
            // direct executor adds no thread hop.
            future.addListener(DelayedAction(this, 2), MoreExecutors.directExecutor())

        } else {

            // Reattaches an existing controller to the view, which onDestroyView may have
            // detached; with no player yet nothing happens.
            player?.also {
                if (Timber.treeCount > 0) {
                    Timber.d("video player: %s", lesson?.name)
                }
                attachPlayer()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Progress is only computed when a parent listener exists to receive it.
        mediaInterface?.also {
            val pos = player?.currentPosition
            val len = player?.duration

            // Percent of the duration, rounded: 30000 ms of 120000 ms gives 25; an unknown or zero
            // duration gives 0.
            val progress = when {
                pos!=null &&
                len!=null &&
                len>0L -> pos.toFloat()/len.toFloat() * 100.0f

                else -> 0f
            }.roundToInt()

            // Whole seconds played, truncated: 30500 ms gives 30; with no player 0 is sent.
            val seconds = player?.currentPosition?.div(1000)
            // The parent receives the percent, the seconds and false as the third argument.
            it.onSeek(progress, seconds?.toInt() ?: 0, false)
        }

    // The controller listener is removed and its field cleared, so attachPlayer installs a new one
    // on the next resume.
    playerBinding?.playerView?.setControllerVisibilityListener(null as PlayerView.ControllerVisibilityListener?)
    controlsVisibilityListener = null
    // Removes every pending callback on the handler, including the 16-second action posted by
    // attachPlayer.
    handler.removeCallbacksAndMessages(null)
}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Timber.treeCount > 0) {
            Timber.d("video player: %s", lesson?.name)
        }

        // Fills and shows or hides the watermark panel once the bindings exist.
        updateInfoText()

        // Embedded sizes and styles from the subtitle file are ignored so the style set below
        // applies to every track.
        playerBinding?.playerView?.subtitleView?.setApplyEmbeddedFontSizes(false)
        playerBinding?.playerView?.subtitleView?.setApplyEmbeddedStyles(false)
        playerBinding?.playerView?.subtitleView?.setPadding(AppUtils.dpToPx(16),AppUtils.dpToPx(16),AppUtils.dpToPx(16),AppUtils.dpToPx(16))

        // Yellow text with a black outline on transparent foreground and window colors, and the
        // default typeface.
        val captionStyle = CaptionStyleCompat(
            Color.YELLOW,
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            CaptionStyleCompat.EDGE_TYPE_OUTLINE,
            Color.BLACK,
            null
        )
        playerBinding?.playerView?.subtitleView?.setStyle(captionStyle)

        (controlsBinding?.cardView as View?)?.setOnClickListener(PlayerControlsClickListener(this, 3))
        (controlsBinding?.progressBar as View?)?.setOnClickListener(PlayerControlsClickListener(this, 4))
        (controlsBinding?.imageView as View?)?.setOnClickListener(PlayerControlsClickListener(this, 5))
        (controlsBinding?.overlayView as View?)?.setOnClickListener(PlayerControlsClickListener(this, 6))
        (controlsBinding?.imageView2 as View?)?.setOnClickListener(PlayerControlsClickListener(this, 7))
        (controlsBinding?.autoMetadata as View?)?.setOnClickListener(PlayerControlsClickListener(this, 8))

        (controlsBinding?.buttonView as View?)?.setOnClickListener(PlayerControlsClickListener(this, 0))
        (controlsBinding?.progressBar2 as View?)?.setOnClickListener(PlayerControlsClickListener(this, 1))
        controlsBinding?.playPauseButton?.setOnClickListener(PlayerControlsClickListener(this, 2))

        // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { PlaybackStateCollector(this@VideoPlayerFragment).collect() }

        (controlsBinding?.autoMetadata as View?)?.visibility =
            if ((requireActivity() as MainActivity).packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE))
                // The picture-in-picture button is shown only when the device reports the
                // picture-in-picture feature.
                View.VISIBLE
            else
                View.GONE

        (controlsBinding?.imageView2 as View?)?.visibility = if(parentFragment is LessonDetailFragment && user!=null) View.VISIBLE else View.GONE
    }
}
