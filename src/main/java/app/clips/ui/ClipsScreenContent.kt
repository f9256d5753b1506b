/*
 * Builds the clips screen as a composable that can be called through the raw composer interface. A
 * nonzero uid only wraps a uid-0 copy in AppTheme, and that copy does the work. It loads the Koin
 * modules, reads the bottom bar height, UI state and navigation mode, and starts the prefetch and
 * load effects. It then shows a loading view, an error view, an empty view or the clips pager,
 * checked in that order.
 */
package app.clips.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import app.challenge2.ClipsRouteContent
import app.clips.di.clipsDataModule
import app.clips.di.clipsModule
import app.clips.sync.ClipSyncContext
import app.settings.navigation.NavigationMode
import app.ui.components.EmptyView
import app.ui.components.ErrorView
import app.ui.components.ScreenSetup
import app.ui.components.screenBackground
import app.ui.pager.rememberClipsFlingBehavior
import app.question.AppTheme
import br.com.alvebex.clips.ClipsFragment
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.loadKoinModules

class ClipsScreenContent(
    private val kind: ClipsFragment,
    private val id: String,
    private val uid: Int
) : Function2<Composer?, Int, Unit> {

    // The body is a composable lambda, called with the caller's composer.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer?, p2: Int) = (content as (Composer?, Int) -> Unit)(p1, p2)

    private val content: @Composable () -> Unit = { Content() }

    @Composable
    fun Content() {
        // Any nonzero uid renders nothing itself; the themed copy keeps the same kind and id.
        if (uid != 0) {
            AppTheme { ClipsScreenContent(kind, id, 0).Content() }
            return
        }
        ScreenSetup()
        // Runs on each recomposition, ahead of the koinViewModel lookup below.
        loadKoinModules(listOf(clipsModule, clipsDataModule))
        val bottomBarHeight = kind.clipsViewModel.bottomBarHeight
        val density = LocalDensity.current
        val heightState = bottomBarHeight.observeAsState(0)
        // Converts the height from pixels to dp with the current density; for example, 126 px at
        // density 3 gives 42.dp.
        val bottomPadding = derivedStateOf { with(density) { heightState.value.toDp() } }
        val scope = rememberCoroutineScope()
        val viewModel = koinViewModel<ClipSyncContext>()
        val uiState = viewModel.state.collectAsState()

        // The system reports its navigation bar mode as an index into NavigationMode.
        val resources = LocalContext.current.resources
        val identifier = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        // The platform integer is used as an ordinal. An index outside NavigationMode.entries, or
        // a missing resource (identifier 0), falls back to THREE_BUTTON.
        val navigationMode = if (identifier > 0) {
            NavigationMode.entries.getOrNull(resources.getInteger(identifier)) ?: NavigationMode.THREE_BUTTON
        } else {
            NavigationMode.THREE_BUTTON
        }

        // The page count is read through the state lambda, so the pager grows as clips are
        // appended.
        val pagerState = rememberPagerState(0) { uiState.value.clips.size }
        val flingBehavior = rememberClipsFlingBehavior(pagerState)
        // The effect restarts only when pagerState changes, and it collects page changes while
        // this composition stays.
        LaunchedEffect(pagerState, ClipsPrefetchEffect(pagerState, kind, viewModel, uiState))
        // Keyed on Unit, so this block starts once when the composable enters the composition.
        LaunchedEffect(Unit) { Ug.F_2.D(this, null, null, ClipsLoadCoroutine(kind, viewModel, id, null), 3) }

        val modifier = if (kind.isReady()) {
            Y0.a_2.b(Modifier, t0.W_2(3, 5))
        } else {
            Modifier.padding(bottom = bottomPadding.value)
        }
        if (uiState.value.isLoading) {
            com.bumptech.glide.d_2.a(Modifier.fillMaxSize().then(modifier).screenBackground())
        } else {
            val error = uiState.value.error
            // A null or blank error message counts as no error, so the empty view or the pager
            // shows instead.
            if (error != null && error.isNotBlank()) {
                // Retry reloads with the same id this screen was given.
                ErrorView(modifier = modifier, onRetry = { viewModel.loadClips(id) })
            } else if (uiState.value.clips.isEmpty()) {
                EmptyView(modifier, 2132017449, 2132017448, 2131231336)
            } else {
                VerticalPager(
                    state = pagerState,
                    modifier = modifier,
                    beyondViewportPageCount = 1,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    flingBehavior = flingBehavior,
                    pageContent = ClipsRouteContent(pagerState, viewModel, uiState, kind, scope, navigationMode)
                )
            }
        }
    }
}
