package app.stories2

import androidx.media3.exoplayer.ExoPlayer
import app.animation.g0_2

// Pauses playback while the press is held and resumes it on release.
suspend fun playbackStateCoroutine(
    group: g0_2,
    paused: Boolean,
    player: ExoPlayer,
) {
    // When already paused, a press neither pauses nor resumes playback.
    if (!paused) {
        (player as f3.G_2).U(false)
        group.a()
        (player as f3.G_2).U(true)
    }
}
