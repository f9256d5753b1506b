package startup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

/**
 * Directions from the splash screen to the main screen; the "clipId" key is always put, holding
 * the given text (callers pass "null" when no clip is to be opened).
 */
data class StartupDirections(val clipId: String?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_splash_fragment_to_main_fragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("clipId", this@StartupDirections.clipId) }
}
