/*
 * Works as a NavGraphBuilder lambda that registers two composable destinations. The first is the
 * challenge route, whose content receives the view model, the controller, both states and both
 * callbacks. The second is a rules route, rendered by TextScreenRoute with the same controller.
 */
package app.challenge2

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.sync.ChallengeViewModel
import androidx.navigation.NavHostController

internal class ChallengeNavGraph(
    private val repository: ChallengeViewModel,
    private val navController: NavHostController,
    private val rulesState: State<Any?>,
    private val onAction: (Any?) -> Unit,
    private val onBack: () -> Unit,
    private val textState: State<Any?>,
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
        // The text argument is a query parameter, so a route of just challenge/rules still matches
        // and leaves text unset.
        host.composable(
            "challenge/rules?text={text}",
            content = TextScreenRoute(navController, 0)
        )
    }
}
