package app.challenge2

import androidx.compose.runtime.State as b1_2
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.sync.ChallengeViewModel
import androidx.navigation.NavHostController as L_2

/**
 * Registers two routes; the challenge route receives every shared state and callback, while the
 * rules route only gets navController.
 */
internal class ChallengeNavGraph(
    private val repository: ChallengeViewModel,
    private val navController: L_2,
    private val rulesState: b1_2<Any?>,
    private val onAction: (Any?) -> Unit,
    private val onBack: () -> Unit,
    private val textState: b1_2<Any?>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(host: NavGraphBuilder) {
        host.composable(
            "challenge", content = ClipsRouteContent(
                repository = repository,
                navController = navController,
                rulesState = rulesState,
                onAction = onAction,
                onBack = onBack,
                textState = textState
            )
        )
        // The {text} placeholder is filled from the query string when navigating to this route.
        host.composable(
            "challenge/rules?text={text}",
            content = TextScreenRoute(navController, 0)
        )
    }
}
