package app.challenge2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import br.com.alvebex.R

/**
 * The "challenge/rules?text={text}" route: the challenge's rules, given as the route's text, with a
 * close button back to the challenge. [kind] 0 is the rules page, the only one the graph registers.
 */
internal fun TextScreenRoute(
    navController: NavHostController,
    kind: Int,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
        Text(stringResource(R.string.challenge_rules), style = MaterialTheme.typography.h5)
        Text(entry.arguments?.getString("text").orEmpty(), Modifier.padding(vertical = 12.dp))
        TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.challenge_close)) }
    }
}
