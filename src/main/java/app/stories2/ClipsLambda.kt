/*
 * Runs one of three actions chosen by mode: modes 0 and 1 pass the stored playing flag to U on the
 * target, mode 1 logging it first, and any other mode treats the argument as a scope and the
 * target as a list of items.
 */
package app.stories2

import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import clips.TrailingItemLambda
import content.ContentTypeLambda
import items.ItemContentLambda

class ClipsLambda(
    private val mode: Int,
    private val target: Any?,
    private val playing: Boolean
) : (Any?) -> Any? {

    /**
     * Always selects mode 1, so an instance built from a player takes the logging branch.
     */
    constructor(playing: Boolean, player: ExoPlayer) : this(1, player, playing)

    override fun invoke(any: Any?): Any? {
        when (mode) {
            0 -> (target as f3.G_2).U(playing)
            1 -> {
                Log.d("Clips", "play = $playing")
                (target as f3.G_2).U(playing)
            }
            else -> {
                val scope = any as u0.h_2
                val items = target as List<*>
                // The list size and two lambdas over the same list go in one call, then a trailing
                // item receiving the playing flag is added.
                scope.m(items.size, null, ContentTypeLambda(items, 3), T0.b_2(-632812321, ItemContentLambda(items, 2), true))
                u0.h_2.l(scope, T0.b_2(1977589322, TrailingItemLambda(playing), true))
            }
        }
        return Unit
    }
}
