package br.com.alvebex.challenges.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.findNavController
import app.events.ActionRequest
import app.events.ShowError
import app.events.ShowLoading
import app.mission.model.MissionStatus
import app.navigation2.ActionNavigator
import app.sync.ActionDispatchJob
import br.com.alvebex.R
import challenge.dto.ChallengeDto
import challenge.dto.MissionDto
import challengesviewmodel.ChallengesViewModel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The challenge screen: the challenge with the user's standing, its sign-up button and its
 * missions with their progress; the rules open as an article over it. A mission's action and a
 * sign-up the user may not make yet go to the ActionNavigator; the sign-up's outcome shows on a bar.
 */
@Composable
fun ChallengeScreenContent(
    viewModel: ChallengesViewModel,
    activity: FragmentActivity,
    openArticleScreen: () -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val article by viewModel.article.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarState = remember { SnackbarHostState() }
    var barColor by remember { mutableStateOf(R.color.snackbar_background) }
    val view = LocalView.current
    val navigator = koinInject<ActionNavigator>()
    LaunchedEffect(viewModel) {
        // A sign-in while the screen is open reloads the challenge with the user's standing.
        launch { viewModel.isLogged.drop(1).collect { if (it) viewModel.loadChallenges(true) } }
        for (event in viewModel.actions) when (event) {
            is ActionRequest -> navigator.navigate(view.findNavController(), event.action)
            is ShowLoading -> { barColor = event.color; snackbarState.showSnackbar(activity.getString(event.message)) }
            is ShowError -> { barColor = event.color; snackbarState.showSnackbar(activity.getString(event.message)) }
        }
    }
    Scaffold(
        snackbarHost = { host -> SnackbarHost(host) { Snackbar(it, backgroundColor = colorResource(barColor)) } },
        scaffoldState = androidx.compose.material.rememberScaffoldState(snackbarHostState = snackbarState),
    ) { padding ->
        val challenge = state.challenge
        val text = article
        when {
            text != null -> {
                BackHandler { viewModel.article.value = null }
                Column(Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState())) {
                    Text(stringResource(R.string.challenge_rules), style = MaterialTheme.typography.h5)
                    Text(text, Modifier.padding(vertical = 12.dp))
                    TextButton(onClick = { viewModel.article.value = null }) { Text(stringResource(R.string.challenge_close)) }
                }
            }
            challenge == null && state.loading ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            challenge == null ->
                Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
                    Text(state.error ?: stringResource(R.string.error_generic))
                }
            else -> Column(
                Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                ChallengeHeader(challenge, state.loading, openArticleScreen) {
                    scope.launch { ActionDispatchJob(viewModel).invoke() }
                }
                Text(stringResource(R.string.challenge_missions), style = MaterialTheme.typography.h6)
                for (mission in challenge.missions.orEmpty()) {
                    MissionRow(mission) { action -> scope.launch { viewModel.actions.send(ActionRequest(action)) } }
                }
            }
        }
    }
}

@Composable
private fun ChallengeHeader(challenge: ChallengeDto, loading: Boolean, openRules: () -> Unit, signUp: () -> Unit) {
    Text(challenge.title.orEmpty(), style = MaterialTheme.typography.h5)
    challenge.subtitle?.let { Text(it) }
    val controls = challenge.uiControls
    controls?.alertLabel?.label?.let { Text(it, style = MaterialTheme.typography.subtitle2) }
    controls?.alertDetailLabel?.label?.let { Text(it, style = MaterialTheme.typography.caption) }
    challenge.challengeUser?.let { user ->
        user.score?.let { Text(stringResource(R.string.challenge_score, it)) }
        user.position?.let { Text(stringResource(R.string.challenge_position, it)) }
    }
    if (challenge.rules != null) {
        TextButton(onClick = openRules) { Text(stringResource(R.string.challenge_rules)) }
    }
    controls?.inscriptionButton?.let { button ->
        Button(onClick = signUp, enabled = button.enabled && !loading, modifier = Modifier.fillMaxWidth()) {
            Text(button.label.orEmpty())
        }
    }
}

@Composable
private fun MissionRow(mission: MissionDto, onAction: (br.com.alvebex.core.domain.model.Action) -> Unit) {
    val action = mission.action
    Column(
        Modifier.fillMaxWidth()
            .then(if (action != null) Modifier.clickable { onAction(action) } else Modifier)
            .padding(vertical = 8.dp)
    ) {
        Text(mission.title ?: mission.name.orEmpty(), style = MaterialTheme.typography.subtitle1)
        mission.shortDesc?.let { Text(it) }
        mission.shortDescExtra?.let { Text(it, style = MaterialTheme.typography.caption) }
        val progress = mission.progress ?: 0
        LinearProgressIndicator(progress = progress / 100f, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp))
        val status = when (mission.status) {
            MissionStatus.ACTIVE -> R.string.mission_active
            MissionStatus.FINISHED -> R.string.mission_finished
            else -> R.string.mission_not_active
        }
        Text("${stringResource(status)} · $progress%", style = MaterialTheme.typography.caption)
    }
}
