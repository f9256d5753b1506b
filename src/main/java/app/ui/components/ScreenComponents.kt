package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garreno.app.R

/** A full-screen video screen: keeps the display on while it is shown. */
@Composable
fun ScreenSetup() {
    val view = LocalView.current
    DisposableEffect(view) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
}

/** The dark background of a video screen. */
fun Modifier.screenBackground(): Modifier = background(Color.Black)

/** A centred icon, title and message for a list with nothing to show. */
@Composable
fun EmptyView(modifier: Modifier, title: Int, message: Int, icon: Int) {
    Column(
        modifier.fillMaxSize().screenBackground().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(painterResource(icon), contentDescription = null, tint = Color.White)
        Text(stringResource(title), color = Color.White)
        Text(stringResource(message), color = Color.LightGray)
    }
}

/** A load that failed: a message and a button that tries again. */
@Composable
fun ErrorView(modifier: Modifier, onRetry: () -> Unit) {
    Column(
        modifier.fillMaxSize().screenBackground().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.clips_error), color = Color.White)
        Button(onClick = onRetry) { Text(stringResource(R.string.clips_retry)) }
    }
}
