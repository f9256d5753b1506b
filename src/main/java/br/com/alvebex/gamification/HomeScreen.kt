/*
 * Shows the gamification home, with the rules, the ranking and the achievements the caller passes
 * in. It also loads the data behind it. HomeScreen reads a ScreenState from the view model's flow
 * and starts load once for that view model. load writes into the same flow, first a loading state
 * and then either the rules and ranking as a Pair or a state with no content after a failure.
 * While there is no content, the screen shows an error or a spinner. Once content arrives, it
 * draws three sections in a single scrolling column. Achievements never come from the repository;
 * they come only from the posts argument.
 */
package br.com.alvebex.gamification

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.gamification3.ScreenViewModel
import app.state.ScreenState
import br.com.alvebex.R
import br.com.alvebex.core.domain.model.GamificationRulesResponse
import br.com.alvebex.core.domain.model.RankingResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.HttpException
import java.io.IOException

/**
 * The gamification home: how points are earned (the rules), the users' ranking and the user's
 * achievements. The rules and the ranking load through the view model's repository when the
 * screen opens; the back arrow closes the screen.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun HomeScreen(viewModel: ScreenViewModel, posts: List<PostAchievement>) {
    // The flow is cast to StateFlow<ScreenState> unchecked, so a flow of any other type fails at
    // run time when its value is read.
    val state by (viewModel.stateFlow as StateFlow<ScreenState>).collectAsState()
    // Keyed on the view model, so the load runs once each time this composable enters composition
    // with that instance. The same mutable flow that stateFlow exposes is written here.
    LaunchedEffect(viewModel) { load(viewModel.repository, viewModel._state as MutableStateFlow<ScreenState>) }
    // A safe cast: if the context is not an Activity, activity is null and the back arrow does
    // nothing.
    val activity = LocalContext.current as? Activity
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.gamification_title)) },
                navigationIcon = {
                    IconButton(onClick = { activity?.finish() }) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.challenge_close)) }
                },
            )
        },
    ) { padding ->
        val content = state.content as Pair<GamificationRulesResponse, RankingResponse>?
        when {
            // Checked before the plain null case because both have no content. A failed load
            // clears the content, so the error text replaces the spinner.
            content == null && state.isError ->
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { Text(stringResource(R.string.generic_error)) }
            content == null ->
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            else -> Column(
                Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Destructures the Pair that load stores, with the rules first and the ranking
                // second.
                val (rules, ranking) = content
                // The alert is drawn only when it is non-null and non-empty.
                rules.userAlert?.takeIf { it.isNotEmpty() }?.let { Text(it, style = MaterialTheme.typography.subtitle2) }
                Text(stringResource(R.string.gamification_rules), style = MaterialTheme.typography.h6)
                for (rule in rules.rules.orEmpty()) {
                    Text(rule.name.orEmpty())
                    // trim drops the stray space when a part is missing. For example, score "10"
                    // with no label gives "10 ", which is shown as "10".
                    Text("${rule.score.orEmpty()} ${rule.scoreLabel.orEmpty()}".trim(), style = MaterialTheme.typography.caption)
                }
                Text(stringResource(R.string.gamification_ranking), style = MaterialTheme.typography.h6)
                for (place in ranking.ranking.orEmpty()) {
                    // me is nullable, so null counts as someone else's row. Only a true value gets
                    // the "you" wording and the bold weight.
                    val name = if (place.me == true) stringResource(R.string.gamification_you, place.name.orEmpty()) else place.name.orEmpty()
                    // A missing position is shown as 0, so a null place reads "0. name".
                    Text("${place.position ?: 0}. $name", fontWeight = if (place.me == true) FontWeight.Bold else null)
                    Text(stringResource(R.string.gamification_points, place.points ?: 0), style = MaterialTheme.typography.caption)
                }
                Text(stringResource(R.string.gamification_achievements), style = MaterialTheme.typography.h6)
                // These rows come only from the caller's list, such as mockPostsWithAchievements,
                // and do not wait for the load.
                for (post in posts) {
                    Text(post.achievement)
                    Text("${post.post} · ${stringResource(R.string.gamification_points, post.points)}", style = MaterialTheme.typography.caption)
                }
            }
        }
    }
}

/** Loads the rules and the ranking into the screen's state; a refused or failed call shows the error. */
private suspend fun load(repository: app.repository.Repository, state: MutableStateFlow<ScreenState>) {
    // The previous content is kept in the loading state, so a reload goes on showing the old data
    // instead of the spinner.
    state.value = ScreenState(true, false, false, state.value.content)
    state.value = try {
        // rules() runs before ranking(). If ranking() fails, the rules already fetched are
        // discarded along with it.
        ScreenState(false, false, false, repository.rules() to repository.ranking())
    } catch (e: HttpException) {
        // Only HttpException and IOException are caught and turned into a state with no content.
        // Any other exception leaves the coroutine.
        ScreenState(false, false, true, null)
    } catch (e: IOException) {
        ScreenState(false, false, true, null)
    }
}

/** An achievement a post of the user earned, with its points. */
data class PostAchievement(val post: String, val achievement: String, val points: Int)

/** The demo's sample achievements: GamificationApi serves rules and ranking, no achievements. */
fun mockPostsWithAchievements() = listOf(
    PostAchievement("My first loaf", "First post", 5),
    PostAchievement("Sourdough at last", "Ten likes on a post", 15),
)
