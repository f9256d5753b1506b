package app.player2

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.player4.PlayerController
import org.koin.java.KoinJavaComponent

/**
 * Builds the player fragment's lazily created helpers: kind 0 the track selector for the
 * fragment's context, any other kind the PlayerController from Koin.
 */
class JsDialogListener(private val fragment: VideoPlayerFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> DefaultTrackSelector(fragment.requireContext())
        // the type is named: inferred from the when it would be the track selector of kind 0
        else -> KoinJavaComponent.get<PlayerController>(PlayerController::class.java)
    }
}
