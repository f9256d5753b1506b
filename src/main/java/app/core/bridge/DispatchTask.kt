package app.core.bridge

import android.os.Process
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.session.MediaController
import androidx.media3.common.Player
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
import app.community.PostItemHolder
import app.ui.binding2.CameraCaptureBinding

/** Runs one of several posted actions on [target], chosen by [kind]. */
class DispatchTask(val target: Any, val kind: Int) : Runnable {
    /**
     * Picks one action by kind and casts target to the type that action needs, so a target of the
     * wrong type throws ClassCastException. A kind with no branch does nothing.
     */
    override fun run() {
        when (kind) {
            5 -> (target as CustomBottomNavigation).visibility = View.GONE
            7 -> {
                // The fragment's binding is read as nullable, so when it is null the flash button
                // is left alone.
                val binding = (target as StoriesCameraFragment).binding as CameraCaptureBinding?
                if (binding != null) {
                    binding.flashButton.visibility = View.GONE
                }
            }
            8 -> {
                // Raises the priority of the thread running this task before it runs the wrapped
                // Runnable. Lower values mean higher priority on Android, and the change stays on
                // that thread afterwards.
                Process.setThreadPriority(-16)
                (target as Runnable).run()
            }
            9 -> {
                val fragment = target as AudioPlayerFragment
                val future = fragment.player
                // get() is called only once the future is done, so it never blocks here. A null or
                // unfinished future skips the whole branch.
                if (future != null && future.isDone) {
                    // The controller is stored on the fragment first, because every later check
                    // reads fragment.mediaController rather than this local value.
                    val player = future.get() as MediaController?
                    fragment.mediaController = player
                    player?.playWhenReady = true
                    val mediaItem = fragment.fileMediaItem
                    val uri = mediaItem.uri
                    if (uri != null) {
                        val currentUri = fragment.mediaController?.currentMediaItem?.localConfiguration?.uri
                        // The controller's URI is turned into a string before the comparison. A
                        // missing current item becomes "null", which normally sends the code to
                        // the branch that loads the item.
                        if (uri == currentUri.toString()) {
                            val current = fragment.mediaController
                            // Same item and already playing: the UI shows the playing state.
                            if (current != null && current.isPlaying) {
                                if (Timber.treeCount > 0) {
                                    Timber.d("audio player: %s", fragment.lesson?.id)
                                }
                                // A missing controller reports a duration of 0 to updateProgress.
                                fragment.updateProgress(fragment.mediaController?.duration ?: 0L, true)
                                fragment.setLoadingVisible(false)
                                val binding = fragment._binding
                                if (binding != null) {
                                    (binding.playPauseButton as AppCompatImageView).setImageResource(2131231563)
                                }
                            } else {
                                val manager = fragment.viewModel
                                // The ended check reads the view model's own player, not the media
                                // controller.
                                val exoPlayer = manager.player
                                // State 4: playback has ended, so the item is started again
                                if (exoPlayer != null && (exoPlayer as Player).playbackState == 4) {
                                    if (Timber.treeCount > 0) {
                                        Timber.d("audio player: %s", fragment.lesson?.id)
                                    }
                                    manager.playMediaItem(mediaItem, fragment.requireContext())
                                    // Returning here skips the plain play() below, so an ended
                                    // item is started again through the view model instead of
                                    // being resumed.
                                    return
                                }
                                // A paused item that has not ended is resumed on the same
                                // controller without being reloaded.
                                fragment.mediaController?.play()
                            }
                        } else {
                            if (Timber.treeCount > 0) {
                                Timber.d("audio player: %s", fragment.lesson?.id)
                            }
                            // A different item is loaded through the player controller instead of
                            // resuming.
                            fragment.viewModel.playMediaItem(mediaItem, fragment.requireContext())
                        }
                    }
                }
            }
            21 -> {
                // A FILE post: its thumbnail (a drawable) goes into the card's image once laid out.
                val image = (target as PostItemHolder).binding?.menuIcon
                // Nothing is loaded when the holder has no binding or no menuIcon.
                if (image != null) AppUtils.loadImageResource(image, 2131231654, false)
            }
            // Passing true also pops the named destination itself, not just the screens above it.
            22 -> (target as CreatePostFragment).navController().popBackStack(2131362199, true)
            23 -> (target as LiveFragmentCommand).invoke()
            // Kinds 27 and 28 run the same way: the target is called as a no-argument function and
            // its result is ignored.
            27 -> (target as Function0<*>).invoke()
            28 -> (target as Function0<*>).invoke()
        }
    }
}
