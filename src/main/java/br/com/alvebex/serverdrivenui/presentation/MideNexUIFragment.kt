/*
 * Hosts a server-driven screen in a ComposeView. On first creation it asks MideNexViewModel to
 * load the url built from the "url" argument. The Compose content then follows the view model's
 * uiState: a spinner while loading, the error text when there is no response, or else the
 * response's parts stacked in a column. Every rendered component sends actions to ActionNavigator
 * with this fragment's NavController, and sends dismissals back through the back stack.
 */
package br.com.alvebex.serverdrivenui.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.midenex.MideNexRepository
import app.midenex.MideNexViewModel
import app.midenex.ui.RenderComponent
import app.navigation2.ActionNavigator
import app.priratro.SduiUrlBuilder
import br.com.alvebex.core.domain.model.Action
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * A server-driven screen, reached by a deep link {base}sdui?url=...: loads the screen of that url
 * and shows its title, header, main part, centred part and footer; the actions its components
 * start run through ActionNavigator.
 */
class MideNexUIFragment : Fragment() {
    private val urlBuilder: SduiUrlBuilder by inject()
    private val actionNavigator: ActionNavigator by inject()
    /**
     * The initializer runs only when the ViewModelStore holds no instance yet, so only a newly
     * built view model sets isNewViewModel. One that survives a configuration change is not loaded
     * again.
     */
    private val viewModel: MideNexViewModel by viewModels {
        viewModelFactory { initializer { isNewViewModel = true; MideNexViewModel(MideNexRepository(get())) } }
    }
    /**
     * Starts false on each fragment instance. The factory above is the only place that sets it to
     * true.
     */
    private var isNewViewModel = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here forces the lazy factory to run, so isNewViewModel is settled
        // before the check below.
        val model = viewModel
        // A missing "url" argument is passed to buildUrl as an empty string.
        if (isNewViewModel) model.load(urlBuilder.buildUrl(arguments?.getString("url").orEmpty()))
    }

    /**
     * The content is composed afresh for each new view, and it reads the same view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { Screen() } }

    /**
     * Navigation uses this fragment's controller, so the destinations an action reaches depend on
     * this fragment's nav graph.
     */
    private fun onAction(action: Action) = actionNavigator.navigate(findNavController(), action)

    private fun onDismiss() {
        findNavController().popBackStack()
    }

    @androidx.compose.runtime.Composable
    private fun Screen() {
        // Collecting uiState recomposes the screen on each state change.
        val state by viewModel.uiState.collectAsState()
        val response = state.uiResponse
        Box(Modifier.fillMaxSize()) {
            when {
                // Loading is checked first, so a response or error left from an earlier state is
                // hidden while a load is running.
                state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                // Not loading and no response means failure. A null error gives an empty text.
                response == null -> Text(state.error.orEmpty(), Modifier.align(Alignment.Center).padding(16.dp))
                else -> Column(Modifier.fillMaxSize()) {
                    // A title component, when present, replaces the plain bold title text.
                    response.content.nav?.let { nav ->
                        nav.titleComponent?.let { RenderComponent(it, onAction = ::onAction, onDismiss = ::onDismiss) }
                            ?: Text(nav.title.orEmpty(), Modifier.padding(16.dp), style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold))
                    }
                    response.content.header?.let { RenderComponent(it, onAction = ::onAction, onDismiss = ::onDismiss) }
                    // weight(1f) gives this column the space left over, so the header and footer
                    // stay fixed while only the main and centred parts scroll.
                    Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                        response.content.main?.let { RenderComponent(it, this, onAction = ::onAction, onDismiss = ::onDismiss) }
                        // Like main, it is given the scrolling column scope. It is also passed
                        // true in the third position, where main relies on the default.
                        response.content.centered?.let { RenderComponent(it, this, true, ::onAction, ::onDismiss) }
                    }
                    response.content.footer?.let { RenderComponent(it, onAction = ::onAction, onDismiss = ::onDismiss) }
                }
            }
        }
    }
}
