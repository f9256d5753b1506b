/*
 * Dispatches each emitted flow value on the integer kind. Kind 3 finishes the target activity when
 * a false Boolean arrives. Kind 4 updates an AudioPlayerFragment's loading layout, play/pause
 * icon, time text, seek bar and slider from player events. Kind 7 drives a VideoPlayerFragment's
 * controls, start seek, caption and error reporting, and kind 8 forwards a pair of numbers to a
 * two-argument function. Every other kind saves and sends watch percentage through a MediaService.
 * Target and value are cast inside each branch, so a mismatched kind throws at the first emission,
 * and only the progress save and send are launched apart from the collecting coroutine.
 */
package app.audio.player

import timber.log.Timber
import kotlin.math.roundToInt
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.slider.Slider
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.player4.IdleState as PlaybackCompleted
import app.player4.PlayerError as PlaybackError
import app.player4.PlayerState as PlaybackEvent
import app.player4.InitialState as PlaybackIdle
import app.player4.BufferingState as PlaybackLoading
import app.player4.ReadyState as PlaybackReady
import app.player4.StoppedState as PlaybackStopped
import app.player4.PlayingState as PlayingChanged
import app.player4.ProgressState as PositionChanged
import app.player2.playPauseButton
import app.player2.settingsButton
import app.session.UserSession
import format.formatDuration
import org.koin.java.KoinJavaComponent
import playback.SaveProgressJob
import playback.SendProgressJob
import app.player2.VideoPlayerFragment

/** Flow collector shared by several call sites; [kind] selects how each value is handled and [target] is the object it acts on. */
class PlaybackEventCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    /**
     * Suppression is needed for the cast to the two-argument function.
     *
     * The R8-merged class also held collectors of library internals (kinds 0, 1, 5, 6 and 10:
     * Compose text input, interaction, pager and flow-abort code, 2: the MideNex SDK, 9: the
     * Amplify storage upload progress); those are built from the libraries and are not here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind other than 3, 4, 7 and 8 falls to the last branch, which expects a
        // PlaybackEvent and a MediaService target.
        when (kind) {
            // A true value does nothing; a false one finishes the target activity, and a null
            // target is ignored.
            3 -> {
                val warmUp = value as Boolean
                if (!warmUp) {
                    val activity = target as android.app.Activity?
                    activity?.finish()
                }
            }
            4 -> {
                // Both casts throw if the flow or the target does not match kind 4.
                val event = value as PlaybackEvent
                val fragment = target as AudioPlayerFragment
                when (event) {
                    is PlaybackLoading -> fragment.setLoadingVisible(true)
                    is PlaybackReady -> {
                        // Logging runs only when at least one Timber tree is planted.
                        if (Timber.treeCount > 0) {
                            fragment.lesson?.id
                            Timber.d("%s", javaClass.simpleName)
                        }
                        // The duration is resolved (and cached on first use) before the progress
                        // views are set up for it.
                        val startMs = event.duration
                        fragment.updateProgress(fragment.resolvePosition(startMs), false)
                    }
                    is PlayingChanged -> {
                        // Any playing-state change hides the loading layout that PlaybackLoading
                        // showed.
                        fragment.setLoadingVisible(false)
                        val binding = fragment._binding
                        // A null binding or button skips the icon update instead of failing.
                        val playPauseBtn = binding?.playPauseButton as AppCompatImageView?
                        if (playPauseBtn != null) {
                            // Playing shows the pause icon and paused shows the play icon, so the
                            // button offers the opposite action.
                            playPauseBtn.setImageResource(
                                if (event.isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
                            )
                        }
                    }
                    is PlaybackCompleted -> {
                        // Completion only calls onPlay on the media interface, if one is set; the
                        // icon keeps whatever the last playing or stopped event set.
                        fragment.mediaInterface?.onPlay()
                    }
                    is PlaybackStopped -> {
                        val binding = fragment._binding
                        // A stop always shows the play icon, whatever the last playing state was.
                        val playPauseBtn = binding?.playPauseButton as AppCompatImageView?
                        playPauseBtn?.setImageResource(R.drawable.ic_play)
                    }
                    is PlaybackError -> {}
                    is PositionChanged -> {
                        val position = event.progress
                        val timeBinding = fragment._binding
                        val playerCurrentTime = timeBinding?.currentTimeText as AppCompatTextView?
                        playerCurrentTime?.text = position.formatDuration()
                        // Zero or negative positions update only the time text; seek bar and
                        // slider keep their values.
                        if (position > 0) {
                            val maxBinding = fragment._binding
                            // With no seek bar, 100 is the limit; a position above the max leaves
                            // progress unchanged, e.g. max 100 and position 150 skips the update.
                            val seekBarMax = (maxBinding?.seekBar as AppCompatSeekBar?)?.max ?: 100
                            if (position <= seekBarMax) {
                                val progressBinding = fragment._binding
                                (progressBinding?.seekBar as AppCompatSeekBar?)?.progress = position.toInt()
                            }
                        }
                        // While the user is seeking, the slider value is not written, so position
                        // events do not overwrite the drag.
                        if (!fragment.isUserSeeking) {
                            val sliderBinding = fragment._binding
                            // Without a slider the limit is 0, so no positive position passes and
                            // nothing is set.
                            val duration = (sliderBinding?.slider as Slider?)?.valueTo ?: 0f
                            if (position > 0 && position.toFloat() <= duration) {
                                val valueBinding = fragment._binding
                                (valueBinding?.slider as Slider?)?.value = position.toFloat()
                                // Loading is hidden here only when a slider value was actually
                                // written.
                                fragment.setLoadingVisible(false)
                            }
                        }
                    }
                }
            }
            7 -> {
                val event = value as PlaybackEvent
                val pip = target as VideoPlayerFragment
                // The play/pause button is hidden during loading and after completion and shown
                // for every other event, before the event-specific handling below.
                pip.controlsBinding?.playPauseButton?.visibility =
                    if (event is PlaybackLoading || event is PlaybackCompleted) View.GONE else View.VISIBLE
                when (event) {
                    is PlaybackIdle -> {}
                    is PlaybackReady -> {
                        // Speed falls back to 1.0 when there is no player.
                        val speed = pip.player?.playbackParameters?.speed ?: 1.0f
                        pip.setPlaybackSpeed(speed)
                        pip.controlsBinding?.settingsButton?.visibility = View.VISIBLE
                        // The first-ready setup runs once because isPrepared is set below; later
                        // ready events only hide the frame layout, and only while overlayDismissed
                        // is false.
                        if (!pip.isPrepared) {
                            pip.overlayDismissed = true
                            pip.playerBinding?.progressBar?.visibility = View.GONE
                            // Fades the frame layout out over 700 ms after a 300 ms delay, then
                            // sets it to GONE.
                            pip.playerBinding?.frameLayout?.animate()
                                ?.alpha(0.0f)
                                ?.setDuration(700L)
                                ?.setStartDelay(300L)
                                ?.withEndAction { pip.playerBinding?.frameLayout?.visibility = View.GONE }
                                ?.start()
                            // Drops every pending callback and message on the fragment's handler.
                            pip.handler.removeCallbacksAndMessages(null)
                            pip.isPrepared = true
                            val duration = pip.player?.duration
                            if (duration != null) {
                                val startMs = pip.startPosition
                                // Seeks to the saved start only when it is positive and leaves
                                // more than 15 s to play; e.g. duration 60000 and start 50000
                                // leaves 10000, so no seek happens.
                                if (startMs > 0 && duration - startMs > 15000) {
                                    pip.player?.seekTo(startMs)
                                }
                            }
                            // The caption is read from the user session's preferences through
                            // Koin; null becomes empty and surrounding whitespace is trimmed.
                            val caption = (
                                KoinJavaComponent.get<UserSession>(UserSession::class.java).preferences
                                    .load(String::class.java, "playback_caption") as String?
                            ).orEmpty().trim()
                            // An empty stored caption falls back to the default string resource.
                            val playbackText = if (caption.isEmpty()) {
                                pip.requireContext().resources.getString(R.string.default_playback_caption)
                            } else {
                                caption
                            }
                            pip.showCaption(playbackText)
                        } else if (!pip.overlayDismissed) {
                            pip.playerBinding?.frameLayout?.visibility = View.GONE
                        }
                    }
                    is PlayingChanged -> {
                        pip.controlsBinding?.let {
                            (it.playPauseButton as ImageView).setImageResource(
                                if (event.isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
                            )
                        }
                        // Controller auto-show is updated with the current picture-in-picture flag
                        // on every playing change.
                        pip.updateControllerAutoShow(pip.inPictureInPicture)
                    }
                    is PlaybackCompleted -> {
                        pip.mediaInterface?.onPlay()
                    }
                    is PlaybackStopped -> {
                        pip.controlsBinding?.let {
                            (it.playPauseButton as ImageView).setImageResource(R.drawable.ic_play)
                        }
                    }
                    is PlaybackError -> {
                        val controller = pip.player
                        // Records playWhenReady before the pause, or null with no player, so the
                        // state at the moment of the error is kept.
                        pip.wasPlaying = if (controller != null) controller.playWhenReady else null
                        pip.player?.pause()
                        pip.player?.stop()
                        // The player is paused and stopped before the media interface gets
                        // onRestart.
                        pip.mediaInterface?.onRestart()
                        // The media URI is set as a custom key before the exception is recorded,
                        // so the report carries it.
                        com.google.firebase.crashlytics.FirebaseCrashlytics
                            .getInstance()
                            .setCustomKey(
                                "exo_error_uri",
                                pip.mediaUri.toString(),
                            )
                        com.google.firebase.crashlytics.FirebaseCrashlytics
                            .getInstance()
                            .recordException(event.error)
                    }
                }
            }
            8 -> {
                val pair = value as Pair<*, *>
                // Both parts must be Numbers; each is truncated to Int before the target is
                // called, so 2.7 becomes 2.
                val (cue, isLearningCue) = pair
                (target as (Any?, Any?) -> Any?).invoke(
                    (cue as Number).toInt(),
                    (isLearningCue as Number).toInt(),
                )
            }
            else -> {
                val event = value as PlaybackEvent
                // Only position events are handled; every other event in this branch does nothing.
                if (event is PositionChanged) {
                    val currentMs = event.progress
                    val navigator = target as MediaService
                    // Without a current media item the emit returns early.
                    val track =
                        navigator.playerHolder.player
                            ?.currentMediaItem
                            ?: return
                    val mediaItem = track.mediaMetadata
                    // getInt yields 0 for a missing key, so items without a media type are tracked
                    // like type 0.
                    val mediaType = mediaItem.extras?.getInt("current_media_type") ?: 0
                    if (mediaType == 0) {
                        val player = navigator.mediaSession?.player
                        val duration = player?.duration
                        // A null or non-positive duration skips tracking.
                        if (duration != null && duration > 0) {
                            val video = currentMs
                            // Example: 45000 ms of 120000 ms gives 37.5, rounded to 38.
                            val percent = ((video.toFloat() / duration.toFloat()) * 100f).roundToInt()
                            val previousPercent =
                                mediaItem.extras
                                    ?.getInt("current_media_percent_seen")
                            val currPercent = percent
                            // Position in whole seconds, truncated: 45999 ms becomes 45.
                            val currentVideoPosition = (video / 1000).toInt()
                            // previousPercent is null only when the item has no extras, since
                            // getInt yields 0 for a missing key; a missing key therefore compares
                            // as 0.
                            val hasMeaningfulProgress = previousPercent != null
                            val didChangePercentage = currPercent != previousPercent
                            val shouldSendInitialProgress =
                                hasMeaningfulProgress && didChangePercentage
                            // Example: stored 0 and current 38 differ, so progress goes out while
                            // initialProgressSent is false; that flag is set only when online, so
                            // offline each percent change saves again.
                            if (shouldSendInitialProgress && !navigator.initialProgressSent) {
                                // The current item is read again; if it has gone, the emit returns
                                // before saving.
                                val eventTrack =
                                    navigator.playerHolder.player
                                        ?.currentMediaItem
                                        ?: return
                                // Saving is launched in the service scope whatever the
                                // connectivity, so emit does not wait for it.
                                navigator.serviceScope.launch {
                                    SaveProgressJob(navigator, eventTrack, currPercent, currentVideoPosition).run()
                                }
                                val isInternetAvailable = navigator.networkMonitor.value.isOnline()
                                if (isInternetAvailable) {
                                    // The flag is set before the send is launched, so a later
                                    // emission never launches a second send, even if this one
                                    // fails.
                                    navigator.initialProgressSent = true
                                    navigator.serviceScope.launch {
                                        SendProgressJob(
                                            navigator,
                                            eventTrack,
                                            currPercent,
                                            currentVideoPosition,
                                        ).run()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
