package app.stories2

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/**
 * What the story player's effects do when they leave the composition: mode 0 releases the player,
 * mode 1 stops it first (as the built storyVideoPlayer's two onDispose blocks do).
 */
class PlayerDisposable(private val player: ExoPlayer, private val mode: Int) : DisposableEffectResult {
    override fun dispose() {
        if (mode == 1) player.stop()
        player.release()
    }
}
