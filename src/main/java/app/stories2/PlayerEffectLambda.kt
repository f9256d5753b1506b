/*
 * Modes 0 and 1 return a PlayerDisposable built with the player and that mode; every other mode
 * passes 5 and the argument as a Long to U0 and returns Unit.
 */
package app.stories2

import androidx.media3.exoplayer.ExoPlayer

class PlayerEffectLambda(
    private val player: ExoPlayer,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> PlayerDisposable(player, 0)
            1 -> PlayerDisposable(player, 1)
            2 -> {
                (player as W2.f_2).U0(5, arg as Long)
                Unit
            }
            else -> {
                (player as W2.f_2).U0(5, arg as Long)
                Unit
            }
        }
    }
}
