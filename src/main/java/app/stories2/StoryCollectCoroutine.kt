/*
 * Collects a flow built from a mode-1 ProviderAction over the event into a PlaybackEventCollector
 * for that event.
 */
package app.stories2

import app.anim.ProviderAction
import app.audio.player.PlaybackEventCollector

suspend fun storyCollectCoroutine(
    event: w0.d_2
) {
    Xg.V_2.j(
        L0.d_2.X(ProviderAction(event, 1))
    ).collect(PlaybackEventCollector(event, 5))
}
