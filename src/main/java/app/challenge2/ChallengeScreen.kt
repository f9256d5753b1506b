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
import app.ai.ui.AiActionContent
import app.sync.ChallengeViewModel

/**
 * Hosts the challenge nav graph inside a Scaffold. The caller's modifier goes to the NavHost, not
 * the Scaffold.
 */
@Composable
fun ChallengeScreen(
    modifier: Modifier,
    viewModel: ChallengeViewModel,
    onActionNavigator: (String) -> Unit,
    onFinish: () -> Unit
) {
    val scope = rememberNavController()
    val snackbarState = remember { SnackbarHostState() }
    val challengeState = viewModel.challenge.collectAsStateWithLifecycle()
    val pointsState = viewModel.points.collectAsStateWithLifecycle()
    var messageRes by remember { mutableStateOf<Int?>(null) }
    var accentColorRes by remember { mutableStateOf<Int?>(null) }
    // A null accent goes straight to the snackbar host. colorResource is only called when a
    // resource id is set.
    val accentColor = accentColorRes?.let { colorResource(it) }
    // The id is resolved here because stringResource is only callable during composition.
    val resolvedMessageId = messageRes?.let { stringResource(it) }
    // Keyed on the resolved text, so a new message cancels the running loader and starts a fresh
    // one.
    LaunchedEffect(resolvedMessageId) {
        TextChallengeLoader(resolvedMessageId, snackbarState, onResult = { r, c -> messageRes = r; accentColorRes = c })
    }
    // Runs once for this composition. It keeps the viewModel and callback captured on first
    // composition.
    LaunchedEffect(Unit) {
        ChallengeCollector(viewModel, onActionNavigator, onCelebrate = { r, c -> messageRes = r; accentColorRes = c })
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = { AiActionContent(Modifier.Companion, snackbarState, accentColor) },
        backgroundColor = colorResource(R.color.surface),
        content = { contentPadding ->
            NavHost(
                navController = scope,
                startDestination = "challenge",
                modifier = modifier.padding(contentPadding),
                // Kept across recompositions so the graph is not rebuilt each time
                builder = remember(challengeState, viewModel, pointsState, scope, onActionNavigator, onFinish) {
                    // The State holders are passed rather than their values. The graph reads
                    // current values without the remembered builder being rebuilt.
                    ChallengeNavGraph(
                        viewModel = viewModel,
                        scope = scope,
                        challengeState = challengeState,
                        onActionNavigator = onActionNavigator,
                        onFinish = onFinish,
                        pointsState = pointsState,
                    )
                }
            )
        }
    )
}
