package br.com.alvebex.challenges.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentActivity
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import app.challenges.callbacks.ChallengesFragmentSupplier
import app.challenges.callbacks.ChallengesFragmentCallback
import app.challenge2.ChallengeScreen
import challengesviewmodel.ChallengesViewModel
import kotlinx.coroutines.flow.drop

/**
 * The challenge screen of ChallengesFragment: app.challenge2.ChallengeScreen (the challenge with its
 * missions, sign-up and rules), whose actions go to the fragment's ActionNavigator on the app's
 * navigation (ChallengesFragmentCallback) and whose finish goes back (ChallengesFragmentSupplier).
 * [openArticleScreen] is the fragment's rules opener; the rules open on ChallengeScreen's own rules
 * route instead.
 */
@Composable
fun ChallengeScreenContent(
    viewModel: ChallengesViewModel,
    activity: FragmentActivity,
    openArticleScreen: () -> Unit,
) {
    val view = LocalView.current
    val fragment = remember(view) { FragmentManager.findFragment<ChallengesFragment>(view) }
    val handler = remember(fragment) { ChallengesFragmentCallback(fragment, 1) }
    LaunchedEffect(viewModel) {
        // A sign-in while the screen is open reloads the challenge with the user's standing.
        viewModel.isLogged.drop(1).collect { if (it) viewModel.loadChallenges(true) }
    }
    ChallengeScreen(
        Modifier.fillMaxSize(),
        viewModel,
        onActionNavigator = { handler(it) },
        onFinish = { ChallengesFragmentSupplier(fragment, 1)() },
    )
}
