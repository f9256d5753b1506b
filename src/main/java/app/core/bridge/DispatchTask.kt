package app.core.bridge

import action.Action2
import android.os.Process
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.impl.O0_2
import androidx.camera.core.impl.Z_2
import androidx.concurrent.futures.j_2
import audio.AudioPlayer
import audioinput.AudioInput
import audioinput.AudioInputState
import binding.SessionState
import app.camera.Disposer
import camera.PreviewController
import app.camera.SessionController
import camera.VideoSurfaceRequest
import capture.CallbackHolder
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.stories.camera.CaptureButton
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.preview.StoriesDurationButton
import com.garreno.app.utils.views.CustomBottomNavigation
import com.garreno.persistence.model.FileMediaItem
import com.google.android.material.carousel.CarouselLayoutManager
import app.anim.LiveFragmentCommand
import emoji.EmojiMetadataRepo
import emoji.FontLoader
import fonts.FontFileUtil
import fonts.TypefaceFactory
import holder.ContextHolder
import image.ImageExtensions
import input.InputEvent
import input.InputSession
import keyboard.KeyboardController
import loader.Loader
import logging.DebugLog
import logs.CameraLog
import player.MediaPlayerImpl
import retry.RetryHandle
import screen.PlayerScreen
import setup.VideoSetup
import state.LazyValue
import app.ui.binding2.CameraCaptureBinding
import stream.CompositeRepo
import stream.PreviewStream
import stream.StreamEntry
import stream.StreamMap
import task.RecorderTask
import text.InputConnectionManager
import threading.ThreadGuard
import trace.TraceNames
import typeface.FontProvider
import video.Encoder
import video.Recorder
import video.VideoEncoderSession

/** Runs one of several posted actions on [target], chosen by [kind]. */
class DispatchTask(val target: Any, val kind: Int) : Runnable {
    /**
     * Each kind casts target to its own type, so pairing a kind with the wrong target throws
     * ClassCastException here.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val view = target as VideoSurfaceView
                val surface = view.surface
                if (surface != null) {
                    // Listeners are detached from the surface before it is released, and only when
                    // a surface exists.
                    for (listener in view.surfaceListeners) {
                        listener.player.setVideoOutput(null)
                    }
                }
                view.surfaceTexture?.release()
                surface?.release()
                // Fields are nulled after release, so a second run finds nothing to release and
                // skips the listener loop.
                view.surfaceTexture = null
                view.surface = null
            }
            1 -> {
                val holder = target as CallbackHolder
                val completer = holder.completer
                if (completer != null) {
                    // The completer is completed once and then cleared, so a repeated run cannot
                    // complete it twice.
                    completer.b(null)
                    holder.completer = null
                }
            }
            2 -> (target as PreviewController).update()
            3 -> {
                val holder = ((target as SessionController).session as SessionState).holder as playback.PlaybackHolder?
                if (holder != null) {
                    val state = holder.state
                    ThreadGuard.check()
                    // A session that has finished, or already has a stop request, is left
                    // unchanged.
                    if (!state.finished && !state.stopRequested) {
                        state.stopRequested = true
                    }
                }
            }
            4 -> InputConnectionManager.flush(target as InputConnectionManager)
            5 -> (target as CustomBottomNavigation).visibility = View.GONE
            6 -> CaptureButton.onHoldTimeout(target as CaptureButton)
            7 -> {
                val binding = (target as StoriesCameraFragment).binding as CameraCaptureBinding?
                if (binding != null) {
                    binding.overlay?.visibility = View.GONE
                }
            }
            8 -> {
                // The priority is not restored afterwards, so it stays on this thread after the
                // wrapped runnable returns.
                Process.setThreadPriority(-16)
                (target as Runnable).run()
            }
            9 -> {
                val fragment = target as AudioPlayerFragment
                val future = fragment.controllerFuture
                // get() is reached only once the future is done, so it does not block here.
                if (future != null && future.isDone) {
                    val player = future.get() as AudioPlayer?
                    fragment.player = player
                    player?.setAutoPlay(true)
                    val mediaItemState = fragment.mediaItemState
                    val uri = (mediaItemState.value as FileMediaItem).uri
                    if (uri != null) {
                        val currentUri = fragment.player?.currentItem()?.configuration?.uri
                        // A null current URI becomes the string "null", which never matches, so
                        // the requested item is started.
                        if (uri == currentUri.toString()) {
                            val current = fragment.player
                            // Same item and already playing: the UI shows the playing state and
                            // the manager's paused flag is set.
                            if (current != null && current.isPlaying) {
                                if (DebugLog.sinkCount() > 0) {
                                    fragment.lesson?.id
                                    DebugLog.log()
                                }
                                fragment.updateUi(fragment.playerState(null), true)
                                fragment.setPlayingUi(true)
                                val binding = fragment.binding
                                if (binding != null) {
                                    (binding.playPauseButton as AppCompatImageView).setImageResource(2131231563)
                                }
                                fragment.playbackManager().setPaused(true)
                            } else {
                                val manager = fragment.playbackManager()
                                if (manager != null) {
                                    val exoPlayer = manager.exoPlayer
                                    // State 4: playback has ended, so the item is started again
                                    if (exoPlayer != null && (exoPlayer as MediaPlayerImpl).playbackState() == 4) {
                                        if (DebugLog.sinkCount() > 0) {
                                            fragment.lesson?.id
                                            DebugLog.log()
                                        }
                                        fragment.playbackManager().playItem(mediaItemState.value as FileMediaItem, fragment.requireContext())
                                        return
                                    }
                                }
                                // Same item, not playing and not ended: the current item resumes.
                                fragment.player?.play()
                            }
                        } else {
                            if (DebugLog.sinkCount() > 0) {
                                fragment.lesson?.id
                                DebugLog.log()
                            }
                            // A different item is loaded through the manager instead of resuming.
                            fragment.playbackManager().playItem(mediaItemState.value as FileMediaItem, fragment.requireContext())
                        }
                    }
                }
            }
            10 -> StoriesDurationButton.advance(target as StoriesDurationButton)
            11 -> (target as CarouselLayoutManager).p0()
            12 -> {
                val loader = target as FontLoader
                // A null callback means there is no one to deliver to, so nothing is loaded; it is
                // checked under the lock.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val font = loader.retrieveFontInfo()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any nonzero code, including 2, fails the load and is reported through
                    // onFailed below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val repo = try {
                        // Every beginSection has its endSection in a finally, so trace sections
                        // stay balanced when an exception is thrown.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            FontProvider.impl.createFromFontInfo(context, arrayOf(font), 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FontFileUtil.mmap(loader.context, font.uri)
                        // A missing buffer or typeface throws, which also ends in onFailed.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        try {
                            EmojiMetadataRepo(typeface, TypefaceFactory.readMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock; if it was cleared meanwhile, the
                    // result is dropped. cleanUp runs on both the success and failure paths.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(repo)
                    }
                    loader.cleanUp()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }
            13 -> {
                val session = target as InputSession
                session.pendingTask = null
                val queue = session.pendingEvents
                val size = queue.size
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                // Events are folded in order. StartInput and StopInput set both flags, and show or
                // hide is ignored after a stop. For example, [StartInput, HideKeyboard] gives a
                // restart, then hide; [StopInput, ShowKeyboard] gives a hide, then a restart.
                if (size > 0) {
                    val events = queue.items
                    var i = 0
                    do {
                        val event = events[i] as InputEvent
                        when (event) {
                            InputEvent.StartInput -> {
                                startInput = true
                                showKeyboard = startInput
                            }
                            InputEvent.StopInput -> {
                                startInput = false
                                showKeyboard = startInput
                            }
                            InputEvent.ShowKeyboard, InputEvent.HideKeyboard -> {
                                if (startInput != false) {
                                    showKeyboard = event == InputEvent.ShowKeyboard
                                }
                            }
                            else -> {}
                        }
                    } while (++i < size)
                }
                // The queue is emptied after folding, so each event is applied once.
                queue.clear()
                val restart = startInput == true
                val controller = session.controller
                // When starting, input restarts before the keyboard is shown.
                if (restart) {
                    ((controller.inputMethodManager as LazyValue).value as InputMethodManager).restartInput(controller.view as View)
                }
                // A null flag means no event touched the keyboard, so it is left as is.
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((controller.payload as KeyboardController).delegate as KeyboardController).show()
                    } else {
                        ((controller.payload as KeyboardController).delegate as KeyboardController).hide()
                    }
                }
                // When stopping, input restarts only after the keyboard is hidden.
                if (startInput == false) {
                    ((controller.inputMethodManager as LazyValue).value as InputMethodManager).restartInput(controller.view as View)
                }
            }
            14 -> (target as PreviewStream).close()
            15 -> {
                val repo = target as CompositeRepo
                // The flag is set before update so the update sees the closed state.
                repo.closed = true
                repo.update()
            }
            16 -> (target as Disposer).dispose()
            17 -> (target as Z_2).b()
            18 -> {
                val streams = (target as ContextHolder).payload as StreamMap?
                if (streams != null) {
                    for (entry in streams.values) {
                        (entry as StreamEntry).release()
                    }
                }
            }
            19 -> {
                val loader = target as Loader
                // The flag is set before update so the update sees the finished state.
                loader.done = true
                loader.update()
            }
            20 -> {
                val streams = (target as SessionState).streams as StreamMap?
                if (streams != null) {
                    for (entry in streams.values) {
                        (entry as StreamEntry).release()
                    }
                }
            }
            21 -> ImageExtensions.showImage((target as PlayerScreen).binding.coverImage, 2131231654, false, 6)
            22 -> (target as CreatePostFragment).navigator().popBackStack(2131362199, true)
            23 -> (target as LiveFragmentCommand).invoke()
            24 -> {
                val setup = (target as RetryHandle).setup as VideoSetup
                // A cancelled setup gets no further retries.
                if (!setup.cancelled) {
                    CameraLog.debug("Recorder", "Retry setupVideo #" + setup.retryCount)
                    val recorder = setup.recorder as Recorder
                    // The retry waits for the recorder's setup future, then runs on the recorder's
                    // executor.
                    recorder.setupFuture().addListener(
                        RecorderTask(setup, setup.surfaceRequest as VideoSurfaceRequest, setup.timebase as O0_2, 6),
                        recorder.executor,
                    )
                }
            }
            25 -> (target as Encoder).stop()
            26 -> ((target as VideoEncoderSession).releaseCompleter as j_2).b(null)
            27 -> (target as Action2).invoke()
            28 -> (target as Action2).invoke()
            else -> {
                val source = target as AudioInput
                val ordinal = source.state.ordinal
                // Only ordinal 1 moves to CONFIGURED and stops. Ordinal 2 only logs a warning, and
                // every other state is a no-op.
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        CameraLog.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.")
                    }
                } else {
                    // The state is changed before stopInternal runs.
                    source.setState(AudioInputState.CONFIGURED)
                    source.stopInternal()
                }
            }
        }
    }
}
