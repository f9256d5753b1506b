/*
 * Renders the challenge route from the ChallengeState inside rulesState; the cast requires that
 * state to hold one. The view depends on two fields: loading with no challenge shows a spinner, no
 * challenge otherwise shows an error, and a loaded challenge shows a scrolling column. The column
 * holds the header, then a heading, then one row per mission. The header's two callbacks either
 * navigate to the rules route or launch ActionDispatchJob on this composition's scope. Mission
 * taps go through an ActionDispatcher that wraps onAction.
 */
package app.challenge2

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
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
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.mission.model.MissionStatus
import app.state.ChallengeState
import app.sync.ActionDispatchJob
import app.sync.ChallengeViewModel
import br.com.alvebex.R
import challenge.dto.ChallengeDto
import challenge.dto.MissionDto
import kotlinx.coroutines.launch

/**
 * The "challenge" route: the challenge ([rulesState], ChallengeViewModel.challenge) with the user's
 * score ([textState], ChallengeViewModel.points) and standing, its sign-up button and its missions
 * with their progress. A mission's action goes to [onAction]; the rules open on the rules route; back
 * runs [onBack]. (The clip page, another function R8 gave the same name, is in ClipsRouteContent.kt.)
 */
internal fun ClipsRouteContent(
    repository: ChallengeViewModel,
    navController: NavHostController,
    rulesState: State<Any?>,
    onAction: (Any?) -> Unit,
    onBack: () -> Unit,
    textState: State<Any?>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val scope = rememberCoroutineScope()
    val state = rulesState.value as ChallengeState
    val challenge = state.challenge
    BackHandler(onBack = onBack)
    when {
        // The spinner replaces the page only while no challenge exists yet. A reload after a
        // challenge has loaded keeps the content on screen and only disables the sign-up button.
        challenge == null && state.loading ->
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        challenge == null ->
            Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
                // A null state.error falls back to the generic error string.
                Text(state.error ?: stringResource(R.string.error_generic))
            }
        else -> Column(
            Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A null score hides the score line. The trailing lambda after openRules is signUp.
            ChallengeHeader(challenge, textState.value as String?, state.loading, {
                // Uri.encode keeps rules text containing "&", "?" or spaces as one query value, so
                // "a&b" travels as "a%26b". TextScreenRoute reads it back as its "text" argument.
                navController.navigate("challenge/rules?text=" + Uri.encode(challenge.rules))
            }) {
                // The job runs in rememberCoroutineScope, so it is cancelled when this route
                // leaves the composition.
                scope.launch { ActionDispatchJob(repository).invoke() }
            }
            Text(stringResource(R.string.challenge_missions), style = MaterialTheme.typography.h6)
            // A single dispatcher, built with kind 0, serves all mission rows of this composition.
            val missionAction = ActionDispatcher(0, onAction)
            // A null missions list leaves only the heading.
            for (mission in challenge.missions.orEmpty()) {
                MissionRow(mission) { action -> missionAction(action) }
            }
        }
    }
}

@Composable
private fun ChallengeHeader(challenge: ChallengeDto, points: String?, loading: Boolean, openRules: () -> Unit, signUp: () -> Unit) {
    Text(challenge.title.orEmpty(), style = MaterialTheme.typography.h5)
    challenge.subtitle?.let { Text(it) }
    val controls = challenge.uiControls
    controls?.alertLabel?.label?.let { Text(it, style = MaterialTheme.typography.subtitle2) }
    controls?.alertDetailLabel?.label?.let { Text(it, style = MaterialTheme.typography.caption) }
    // The score is formatted into challenge_score, so "120" gives that string with 120 filled in.
    points?.let { Text(stringResource(R.string.challenge_score, it)) }
    challenge.challengeUser?.position?.let { Text(stringResource(R.string.challenge_position, it)) }
    // The rules button appears only when rules exist, so the rules route always receives real
    // text.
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
    // Only a mission with an action is clickable; without one, the row neither reacts nor ripples.
    Column(
        Modifier.fillMaxWidth()
            .then(if (action != null) Modifier.clickable { onAction(action) } else Modifier)
            .padding(vertical = 8.dp)
    ) {
        // The title falls back to the name, then to an empty string.
        Text(mission.title ?: mission.name.orEmpty(), style = MaterialTheme.typography.subtitle1)
        mission.shortDesc?.let { Text(it) }
        mission.shortDescExtra?.let { Text(it, style = MaterialTheme.typography.caption) }
        // Progress is a percent, and null counts as 0. Dividing by 100f maps 45 to a bar fraction
        // of 0.45.
        val progress = mission.progress ?: 0
        LinearProgressIndicator(progress = progress / 100f, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp))
        // Any other status, null included, reads as not active.
        val status = when (mission.status) {
            MissionStatus.ACTIVE -> R.string.mission_active
            MissionStatus.FINISHED -> R.string.mission_finished
            else -> R.string.mission_not_active
        }
        // Shows the status with the percent, for example "Active · 45%".
        Text("${stringResource(status)} · $progress%", style = MaterialTheme.typography.caption)
    }
}
