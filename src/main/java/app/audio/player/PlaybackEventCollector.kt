package app.audio.player

import B0.k_2
import timber.log.Timber
import kotlin.math.roundToInt
import B0.y_2
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import android.widget.ImageView
import com.amplifyframework.storage.result.StorageTransferProgress
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.google.android.material.slider.Slider
import kotlin.jvm.internal.Ref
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
import playback.SaveProgressJob
import playback.SendProgressJob
import upload.MediaUploader
import upload.UploadProgress
import util.TimeFormatter
import video.VideoPlayerAction
import app.player2.VideoPlayerFragment
import y1.u0_2

/** Flow collector shared by several call sites; [kind] selects how each value is handled and [target] is the object it acts on. */
class PlaybackEventCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    /**
     * Suppression is needed for the casts to generic types: the task list, the object ref and the
     * two-argument function.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind other than 0 to 10 falls to the last branch, which expects a PlaybackEvent and
        // a MediaService target.
        when (kind) {
            0 -> {
                val audioPlayer = target as y_2
                // Below API 34 this kind ignores the value entirely.
                if (android.os.Build.VERSION.SDK_INT >= 34) {
                    k_2.a.a(
                        audioPlayer.O(),
                        audioPlayer.b as android.view.View,
                    )
                }
            }
            // The g_2, d_2 and l events are added to the task list. The h_2, e_2, m_2 and k_2
            // events remove the event held in their `a` field. Any other subtype is ignored.
            1 -> {
                val event = value as s0.i_2
                val task = target as W0.r_2<s0.i_2>
                when (event) {
                    is s0.g_2 -> task.add(event)
                    is s0.h_2 -> task.remove(event.a)
                    is s0.d_2 -> task.add(event)
                    is s0.e_2 -> task.remove(event.a)
                    is s0.l -> task.add(event)
                    is s0.m_2 -> task.remove(event.a)
                    is s0.k_2 -> task.remove(event.a)
                }
            }
            2 -> {
                val deviceId = value as String
                (target as H9.c_2).a(deviceId)
            }
            // Only false finishes the activity. True is ignored, and a null target is tolerated.
            3 -> {
                val warmUp = value as Boolean
                if (!warmUp) {
                    val activity = target as android.app.Activity?
                    activity?.finish()
                }
            }
            4 -> {
                val event = value as PlaybackEvent
                val fragment = target as AudioPlayerFragment
                when (event) {
                    is PlaybackLoading -> fragment.setControlsEnabled(false)
                    is PlaybackReady -> {
                        if (Timber.treeCount > 0) {
                            fragment.lesson?.id
                            Timber.d("%s", javaClass.simpleName)
                        }
                        // The start position is turned into a start index before playback starts.
                        val startMs = event.duration
                        fragment.startPlayback(fragment.resolveStartIndex(startMs), false)
                    }
                    is PlayingChanged -> {
                        // Any playing-state change re-enables the controls that PlaybackLoading
                        // disabled.
                        fragment.setControlsEnabled(true)
                        val binding = fragment.binding
                        val playPauseBtn = binding?.playPauseButton as AppCompatImageView?
                        if (playPauseBtn != null) {
                            playPauseBtn.setImageResource(
                                if (event.isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
                            )
                        }
                    }
                    is PlaybackCompleted -> {
                        val completionHandler = fragment.completionHandler
                        completionHandler?.onCompleted()
                    }
                    is PlaybackStopped -> {
                        val binding = fragment.binding
                        val playPauseBtn = binding?.playPauseButton as AppCompatImageView?
                        playPauseBtn?.setImageResource(R.drawable.ic_play)
                    }
                    is PlaybackError -> {}
                    is PositionChanged -> {
                        val position = event.progress
                        val timeBinding = fragment.binding
                        val playerCurrentTime = timeBinding?.currentTimeText as AppCompatTextView?
                        playerCurrentTime?.text = TimeFormatter.format(position)
                        // Position 0 is never pushed to the seek bar. Positions above its max are
                        // dropped, not clamped.
                        if (position > 0) {
                            val maxBinding = fragment.binding
                            val seekBarMax = (maxBinding?.seekBar as AppCompatSeekBar?)?.max ?: 100
                            if (position <= seekBarMax) {
                                val progressBinding = fragment.binding
                                (progressBinding?.seekBar as AppCompatSeekBar?)?.progress = position.toInt()
                            }
                        }
                        // The slider is left alone while the user drags it. It only receives
                        // values within 0 and valueTo, because Slider rejects values outside its
                        // range.
                        if (!fragment.isUserSeeking) {
                            val sliderBinding = fragment.binding
                            val duration = (sliderBinding?.slider as Slider?)?.valueTo ?: 0f
                            if (position > 0 && position.toFloat() <= duration) {
                                val valueBinding = fragment.binding
                                (valueBinding?.slider as Slider?)?.value = position.toFloat()
                                fragment.setControlsEnabled(true)
                            }
                        }
                    }
                }
            }
            5 -> {
                // Fractional positions are truncated to Int.
                val position = (value as Number).toInt()
                w0.G_2.g(target as w0.d_2, position)
            }
            6 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                throw Yg.a_2(this)
            }
            7 -> {
                val event = value as PlaybackEvent
                val pip = target as VideoPlayerFragment
                // The play/pause button is hidden only while loading or after completion, and is
                // shown for every other event.
                pip.controlsBinding?.playPauseButton?.visibility =
                    if (event is PlaybackLoading || event is PlaybackCompleted) View.GONE else View.VISIBLE
                when (event) {
                    is PlaybackIdle -> {}
                    is PlaybackReady -> {
                        // Without a controller, the speed falls back to 1.0f.
                        val speed = pip.controller?.i()?.a ?: 1.0f
                        pip.applyPlaybackSpeed(speed)
                        pip.controlsBinding?.settingsButton?.visibility = View.VISIBLE
                        // This block runs on the first Ready only, because isPrepared is set here.
                        // The overlay fades out over 1000 ms in total: a 300 ms delay, then a 700
                        // ms fade. overlayDismissed is set first, so a later Ready does not hide
                        // it abruptly.
                        if (!pip.isPrepared) {
                            pip.overlayDismissed = true
                            pip.loadingBinding?.progressBar?.visibility = View.GONE
                            pip.loadingBinding?.overlay?.animate()
                                ?.alpha(0.0f)
                                ?.setDuration(700L)
                                ?.setStartDelay(300L)
                                ?.withEndAction(VideoPlayerAction(pip, 0))
                                ?.start()
                            pip.handler.removeCallbacksAndMessages(null)
                            pip.isPrepared = true
                            val duration = pip.controller?.s0()
                            if (duration != null) {
                                val startMs = pip.startPosition
                                // The saved position is resumed only if more than 15000 remain.
                                // Example: duration 60000 and start 50000 leave 10000, so no seek
                                // happens.
                                if (startMs > 0 && duration - startMs > 15000) {
                                    pip.controller?.c(startMs)
                                }
                            }
                            val caption = q6.d_2.K(
                                (
                                    pip.viewModel.repository.config
                                        .get(String::class.java, "playback_caption") as String?
                                ).toString(),
                            )
                            // An empty caption falls back to the default string resource.
                            val playbackText = if (caption.isEmpty()) {
                                pip.requireContext().resources.getString(R.string.default_playback_caption)
                            } else {
                                caption
                            }
                            pip.showCaption(playbackText)
                        } else if (!pip.overlayDismissed) {
                            // If a later Ready arrives while the overlay is still up, the overlay
                            // is hidden at once.
                            pip.loadingBinding?.overlay?.visibility = View.GONE
                        }
                    }
                    is PlayingChanged -> {
                        pip.controlsBinding?.let {
                            (it.playPauseButton as ImageView).setImageResource(
                                if (event.isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
                            )
                        }
                        pip.showControls(pip.controlsVisible)
                    }
                    is PlaybackCompleted -> {
                        val completionHandler = pip.completionHandler
                        completionHandler?.onCompleted()
                    }
                    is PlaybackStopped -> {
                        pip.controlsBinding?.let {
                            (it.playPauseButton as ImageView).setImageResource(R.drawable.ic_play)
                        }
                    }
                    is PlaybackError -> {
                        val controller = pip.controller
                        // wasPlaying is recorded before pause and stop, and is null when there is
                        // no controller.
                        pip.wasPlaying = if (controller != null) controller.r() else null
                        pip.controller?.pause()
                        pip.controller?.stop()
                        pip.errorHandler?.onError()
                        // The URI key is set before the exception is recorded, so the report
                        // carries it.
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
                // Both pair components must be Numbers. They are passed on as Ints.
                val (cue, isLearningCue) = pair
                (target as (Any?, Any?) -> Any?).invoke(
                    (cue as Number).toInt(),
                    (isLearningCue as Number).toInt(),
                )
            }
            9 -> {
                val progressValue = value as StorageTransferProgress
                val uploader = target as MediaUploader
                // The upload fraction is passed on as a Float.
                val progress = progressValue.fractionCompleted.toFloat()
                uploader.progressState.value = UploadProgress(F5.j_2.E(progress, 0.0f, 1.0f))
            }
            10 -> {
                val playbackSpeed = (value as Number).toFloat()
                (target as u0_2).a.j(playbackSpeed)
            }
            else -> {
                val event = value as PlaybackEvent
                // Only PositionChanged is handled here. Every other event is ignored.
                if (event is PositionChanged) {
                    val currentMs = event.progress
                    val navigator = target as MediaService
                    val track =
                        navigator.playerHolder.player
                            ?.let { (it as W2.f_2).J0() }
                            ?: return
                    val mediaItem = track.d
                    // A missing extras bundle or key counts as media type 0.
                    val mediaType = mediaItem.I?.getInt("current_media_type") ?: 0
                    if (mediaType == 0) {
                        val player = navigator.mediaSession?.a()
                        val duration = player?.s0()
                        // A duration of 0 or less is skipped, which avoids dividing by zero.
                        if (duration != null && duration > 0) {
                            val video = currentMs
                            // Example: position 30000 of duration 120000 gives 25 percent.
                            val percent = ((video.toFloat() / duration.toFloat()) * 100f).roundToInt()
                            val previousPercent =
                                mediaItem.I
                                    ?.getInt("current_media_percent_seen")
                                    ?.let { q6.d_2.X(it) }
                            val currPercent = q6.d_2.X(percent)
                            // Milliseconds become whole seconds. Example: 95500 becomes 95.
                            val currentVideoPosition = (video / 1000).toInt()
                            val hasMeaningfulProgress = previousPercent != null
                            val didChangePercentage = currPercent != previousPercent
                            val shouldSendInitialProgress =
                                hasMeaningfulProgress && didChangePercentage
                            // Initial progress is sent once per service. It requires a stored
                            // percent that differs from the current one.
                            if (shouldSendInitialProgress && !navigator.initialProgressSent) {
                                // The current track is read again, so the jobs get the track that
                                // is loaded now.
                                val eventTrack =
                                    navigator.playerHolder.player
                                        ?.let { (it as W2.f_2).J0() }
                                        ?: return
                                // Saving is launched whether or not the device is online.
                                navigator.serviceScope.launch(
                                    block = SaveProgressJob(navigator, eventTrack, currPercent, currentVideoPosition, null),
                                )
                                val isInternetAvailable = navigator.networkMonitor.value.isOnline()
                                if (isInternetAvailable) {
                                    // The flag is set only when online, so an offline attempt is
                                    // retried on the next position event.
                                    navigator.initialProgressSent = true
                                    navigator.serviceScope.launch(
                                        block =
                                            SendProgressJob(
                                                navigator,
                                                eventTrack,
                                                currPercent,
                                                currentVideoPosition,
                                                null,
                                            ),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
