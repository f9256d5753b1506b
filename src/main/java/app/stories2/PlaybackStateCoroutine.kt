package app.stories2

import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.foundation.gestures.PressGestureScope

// Pauses playback while the press is held and resumes it on release.
suspend fun playbackStateCoroutine(
    group: PressGestureScope,
    paused: Boolean,
    player: ExoPlayer,
) {
    // When already paused, a press neither pauses nor resumes playback.
    if (!paused) {
        player.playWhenReady = false
        group.tryAwaitRelease()
        player.playWhenReady = true
    }
}
