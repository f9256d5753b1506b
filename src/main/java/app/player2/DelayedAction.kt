package app.player2

/**
 * Deferred work of the player fragment. Kind 1 (16 s after the player is attached) hides the
 * controls and the info panel; kind 2 runs when the media controller has connected: it keeps the
 * controller as the fragment's player, attaches it and starts the fragment's media.
 */
class DelayedAction(private val fragment: VideoPlayerFragment, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> fragment.hideControls()
            else -> {
                val future = fragment.playerEventListener ?: return
                // A failed connection leaves the fragment without a player.
                val controller = try {
                    future.get()
                } catch (e: Exception) {
                    null
                } ?: return
                fragment.player = controller
                if (fragment.view != null) fragment.attachPlayer()
                // the fragment's media is handed to the player (togglePlayback), unless it is already playing
                if (controller.currentMediaItem?.localConfiguration?.uri != fragment.mediaUri || !controller.isPlaying) fragment.togglePlayback()
            }
        }
    }
}
