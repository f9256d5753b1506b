/*
 * Handles clicks on the video player's controls, with the action code given at construction
 * picking the behavior. Codes 0 and 1 seek the fragment's player by 15 seconds, 2 launches a SEEK
 * command, 3 toggles isPlaying and its icon, and the others forward to the fragment's interface
 * callbacks; any code above 7 or below 0 takes the last branch.
 */
package app.player2

import app.player4.PlaybackCommand

import app.util3.AppUtils

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class PlayerControlsClickListener(private val fragment: VideoPlayerFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Skip forward 15 s, not past the end
                val position = fragment.player?.currentPosition
                val duration = fragment.player?.duration
                if (position != null && duration != null) {
                    // For example, position 50000 with duration 60000 gives 65000 capped to 60000;
                    // without a known position and duration nothing happens.
                    val target = (position + 15000).coerceAtMost(duration)
                    fragment.player?.seekTo(0, target)
                }
            }
            1 -> {
                // Skip back 15 s, not before the start
                val position = fragment.player?.currentPosition
                if (position != null) {
                    // For example, position 9000 gives -6000, which is raised to 0.
                    val target = (position - 15000).coerceAtLeast(0L)
                    fragment.player?.seekTo(0, target)
                }
            }
            2 -> {
                // The command runs in a coroutine tied to the fragment's lifecycle, so it is
                // cancelled once the fragment is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.mediaSourceFactory.handleCommand(PlaybackCommand.SEEK)
                }
            }
            3 -> {
                // The current flag picks the branch: true swaps the icon, clears the flag and
                // calls onShare, while false sets it and calls onBookmark. The icon swap is
                // skipped when controlsBinding is null, but the flag still flips.
                if (fragment.isPlaying) {
                    val binding = fragment.controlsBinding
                    if (binding != null) {
                        (binding.cardView as ImageView).setImageResource(2131230969)
                    }
                    fragment.isPlaying = false
                    fragment.mediaInterface?.onShare()
                } else {
                    val binding2 = fragment.controlsBinding
                    if (binding2 != null) {
                        (binding2.cardView as ImageView).setImageResource(2131230949)
                    }
                    fragment.isPlaying = true
                    fragment.mediaInterface?.onBookmark()
                }
            }
            4 -> {
                fragment.exoPlayerVideoInterface?.onChatOpened()
            }
            5 -> {
                fragment.mediaInterface?.onPlayerPause()
            }
            6 -> {
                // The keyboard is hidden before the chat callback, which receives the current
                // quality label, subtitle language and playback speed.
                val activity = fragment.requireActivity()
                AppUtils.hideKeyboard(activity)
                fragment.exoPlayerVideoInterface?.onChatMessage(fragment.qualityLabel, fragment.subtitleLanguage, fragment.playbackSpeed)
            }
            7 -> {
                fragment.mediaInterface?.onNext()
            }
            else -> {
                // Any other code hides the controls before calling onDownload.
                fragment.hideControls()
                fragment.mediaInterface?.onDownload()
            }
        }
    }
}
