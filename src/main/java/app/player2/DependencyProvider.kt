/*
 * When invoked, resolves one of two dependencies from the fragment's Koin container, chosen by the
 * index fixed at construction, so it can serve as a lazy factory.
 */
package app.player2

import kotlin.jvm.functions.Function0

import org.koin.android.ext.android.getKoin

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import app.player4.PlayerController

class DependencyProvider(private val owner: VideoPlayerFragment, private val index: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // Index 0 yields the player's DefaultTrackSelector; every other index, negatives included, yields PlayerController.
        return when (index) {
            0 -> owner.getKoin().get<DefaultTrackSelector>(DefaultTrackSelector::class, null, null)
            else -> owner.getKoin().get<PlayerController>(PlayerController::class, null, null)
        }
    }
}
