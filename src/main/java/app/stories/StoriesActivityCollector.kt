/*
 * Passes the view model to d_2.X inside a DispatchingSupplier and collects the result into a
 * PlaybackEventCollector bound to the activity.
 */
package app.stories

import android.app.Activity
import app.audio.player.PlaybackEventCollector
import app.commands.DispatchingSupplier
import F0.y1_2
import L0.d_2

suspend fun storiesActivityCollector(viewModel: y1_2, activity: Activity) {
    d_2.X(DispatchingSupplier(viewModel, 3)).collect(PlaybackEventCollector(activity, 3))
}
