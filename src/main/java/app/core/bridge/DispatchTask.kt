package app.core.bridge

import action.Action2
import android.os.Process
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import audio.AudioPlayer
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.stories.camera.CaptureButton
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.preview.StoriesDurationButton
import com.garreno.app.utils.views.CustomBottomNavigation
import com.garreno.persistence.model.FileMediaItem
import app.anim.LiveFragmentCommand
import app.util3.AppUtils
import timber.log.Timber
import player.MediaPlayerImpl
import app.community.PostItemHolder
import app.ui.binding2.CameraCaptureBinding

/** Runs one of several posted actions on [target], chosen by [kind]. */
class DispatchTask(val target: Any, val kind: Int) : Runnable {
    /**
     * Each kind casts target to its own type, so pairing a kind with the wrong target throws
     * ClassCastException here.
     */
    override fun run() {
        when (kind) {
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
                                if (Timber.treeCount > 0) {
                                    Timber.d("audio player: %s", fragment.lesson?.id)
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
                                        if (Timber.treeCount > 0) {
                                            Timber.d("audio player: %s", fragment.lesson?.id)
                                        }
                                        fragment.playbackManager().playItem(mediaItemState.value as FileMediaItem, fragment.requireContext())
                                        return
                                    }
                                }
                                // Same item, not playing and not ended: the current item resumes.
                                fragment.player?.play()
                            }
                        } else {
                            if (Timber.treeCount > 0) {
                                Timber.d("audio player: %s", fragment.lesson?.id)
                            }
                            // A different item is loaded through the manager instead of resuming.
                            fragment.playbackManager().playItem(mediaItemState.value as FileMediaItem, fragment.requireContext())
                        }
                    }
                }
            }
            10 -> StoriesDurationButton.advance(target as StoriesDurationButton)
            21 -> {
                // A FILE post: its thumbnail (a drawable) goes into the card's image once laid out.
                val image = (target as PostItemHolder).binding?.menuIcon
                if (image != null) AppUtils.loadImageResource(image, 2131231654, false)
            }
            22 -> (target as CreatePostFragment).navigator().popBackStack(2131362199, true)
            23 -> (target as LiveFragmentCommand).invoke()
            27 -> (target as Action2).invoke()
            28 -> (target as Action2).invoke()
        }
    }
}
