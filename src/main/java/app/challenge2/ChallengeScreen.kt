/*
 * Hosts the challenge flow in a Scaffold with a snackbar and a navigation host whose graph is
 * built from the view model's state. Two effects connect view model events to the snackbar: one
 * collects from the view model and writes resource ids into shared mutable states, and the other
 * reacts when the resolved message text changes. The accent colour state tints the snackbar, and
 * the message state feeds the text effect.
 */
package app.challenge2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.SnackbarHost
import app.sync.ChallengeViewModel
import br.com.alvebex.R

@Composable
fun ChallengeScreen(
    modifier: Modifier,
    viewModel: ChallengeViewModel,
    onActionNavigator: (Any?) -> Unit,
    onFinish: () -> Unit
) {
    val scope = rememberNavController()
    val snackbarState = remember { SnackbarHostState() }
    val challengeState = viewModel.challenge.collectAsStateWithLifecycle()
    val pointsState = viewModel.points.collectAsStateWithLifecycle()
    val messageRes = remember { mutableStateOf<Any?>(null) }
    val accentColorRes = remember { mutableStateOf<Any?>(null) }
    // Both states hold resource ids typed as Any?, so they are cast to Int? and resolved during
    // composition; a null id resolves to no colour or text.
    val accentColor = (accentColorRes.value as Int?)?.let { colorResource(it) }
    val resolvedMessageId = (messageRes.value as Int?)?.let { stringResource(it) }
    // Keyed on the resolved text, so this effect restarts whenever a different message id
    // resolves, cancelling the previous run.
    LaunchedEffect(resolvedMessageId) {
        loadTextChallenge(resolvedMessageId, snackbarState, messageRes, accentColorRes)
    }
    // Keyed on Unit, so collection starts once and lasts as long as this composable stays in
    // composition.
    LaunchedEffect(Unit) {
        collectChallenge(viewModel, onActionNavigator, messageRes, accentColorRes)
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = { SnackbarHost(snackbarState, Modifier.Companion) { Snackbar(it, backgroundColor = accentColor ?: SnackbarDefaults.backgroundColor) } },
        backgroundColor = colorResource(R.color.surface),
        content = { contentPadding ->
            NavHost(
                navController = scope,
                startDestination = "challenge",
                modifier = modifier.padding(contentPadding),
                // Kept across recompositions so the graph is not rebuilt each time
                builder = remember(challengeState, viewModel, pointsState, scope, onActionNavigator, onFinish) {
                    // The remember keys are the State holders rather than their values, so new
                    // challenge or points values reach the graph through the states without
                    // rebuilding it.
                    ChallengeNavGraph(
                        repository = viewModel,
                        navController = scope,
                        rulesState = challengeState,
                        onAction = onActionNavigator,
                        onBack = onFinish,
                        textState = pointsState,
                    )
                }
            )
        }
    )
}
