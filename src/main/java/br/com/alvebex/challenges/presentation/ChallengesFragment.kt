/*
 * Hosts the challenges screen as a Compose view driven by an injected ChallengesViewModel, with
 * the selected tab taken from the navigation arguments. A negative tab index shows a generic error
 * toast but still builds the screen. Once the view exists, the tab index is pushed into the view
 * model, and challenges are reloaded only when it differs from the index the view model already
 * holds. The login flag is refreshed from the session on every resume, and again whenever the
 * "isLogged" entry in the current back stack entry's saved state emits.
 */
package br.com.alvebex.challenges.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import br.com.alvebex.R
import app.challenges.callbacks.ChallengesFragmentArgs
import app.challenges.callbacks.ChallengesServiceProvider
import app.navigation2.ActionNavigator
import challengesviewmodel.ChallengesViewModel
import fragmentsetup.prepareFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ChallengesFragment : Fragment() {

    private val args: ChallengesFragmentArgs by navArgs()
    /** The arguments as ChallengesFragmentSupplier reads them. */
    val fragmentViewModel = navArgs<ChallengesFragmentArgs>()
    /**
     * Read from the arguments on first access and then kept; onCreateView and onViewCreated both
     * use it.
     */
    private val tabIndex: Int by lazy { args.challengeId }

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainNavController: NavController

    private val router: ChallengesRouter by inject()

    val challengesViewModel: ChallengesViewModel by inject()

    /** The ActionNavigator that ChallengesFragmentCallback hands actions to. */
    val dependencies = lazy { ChallengesServiceProvider(this, 0)() as ActionNavigator }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        prepareFragment(this)

        if (tabIndex < 0) {
            Toast.makeText(requireContext(), R.string.error_generic, Toast.LENGTH_SHORT).show()
        }

        return ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle owner, so it is disposed with the
            // fragment's view, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ChallengeScreenContent(
                    viewModel = challengesViewModel,
                    activity = requireActivity(),
                    openArticleScreen = { router.openArticleScreen() }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = challengesViewModel
        // Re-reads the session each time the fragment returns to the foreground, so a login change
        // made while it was paused reaches the screen.
        viewModel.isLogged.value = viewModel.session.isLogged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainNavController = requireView().findNavController()

        val viewModel = challengesViewModel
        val index = tabIndex
        // Reload only when the selected tab changed
        if (viewModel.tabIndex.value != index) {
            viewModel.tabIndex.value = index
            // Runs in the view model's scope, so the load continues even if this view is destroyed
            // mid-request.
            viewModel.viewModelScope.launch { viewModel.loadChallenges(false) }
        }
        mainNavController.run {
            // Observed with the view's lifecycle owner; any emitted value, true or false, only
            // triggers onResume, which re-reads the session instead of using the value.
            currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("isLogged")
                ?.observe(viewLifecycleOwner) {
                    onResume()
                }
        }
    }
}
