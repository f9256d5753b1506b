/*
 * Supplies the composable content of one navigation destination, showing the gamification screen
 * wired to the host controller. Its command supplier wraps the activity and is remembered for the
 * activity.
 */
package app.gamification

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.commands.DispatchingSupplier
import app.gamification.ui.GamificationScreen
import br.com.alvebex.gamification.GamificationActivity

internal class GamificationNavContent(
    private val scope: NavHostController,
    private val activity: GamificationActivity,
) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The supplier is created once per activity and reused across recompositions of this
        // destination.
        GamificationScreen(
            navController = scope,
            commandsProvider = remember(activity) { DispatchingSupplier(activity) },
        )
    }
}
