/*
 * Shows clips in a Compose screen, with the fragment itself handed to ClipsScreenContent so the
 * screen can read its public members. Those members are a ClipsViewModel shared with the host
 * activity, the lazily read lesson id and an injected ActionNavigator for call-to-action buttons.
 * An optional "clipId" string from the arguments bundle is logged and passed through to the
 * screen.
 */
package br.com.alvebex.clips

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.clips.ui.ClipsScreenContent
import app.navigation2.ActionNavigator
import clipsnavigation.ClipsFragmentArgs
import clipsviewmodel.ClipsViewModel
import org.koin.android.ext.android.inject

class ClipsFragment : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and it
     * survives this fragment being recreated.
     */
    val clipsViewModel: ClipsViewModel by activityViewModels()
    private val args: ClipsFragmentArgs by navArgs()
    private val source by lazy { args.source }
    private val showToolbar: Boolean by lazy { args.showToolbar }
    private val analytics: ClipsAnalytics by inject()

    /** The lesson whose clips the screen shows; -1 for the clips feed. */
    @JvmField
    val firstLazy: Lazy<Int> = lazy { args.lessonId }

    /** Where a clip's call-to-action buttons lead (ClipCtaAction). */
    @JvmField
    val thirdLazy: Lazy<ActionNavigator> = inject()

    /** Whether the screen shows one lesson's clips (no bottom navigation, no further clips loaded). */
    fun isReady(): Boolean = firstLazy.value > 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Read straight from the raw arguments bundle rather than through args.
        val clipIdFromBundle: String? = arguments?.getString("clipId")

        if (clipIdFromBundle != null) {
            Log.e("DeepLink", "Clip ID recebido: $clipIdFromBundle")
        }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A missing clip id reaches the screen as an empty string.
                ClipsScreenContent(this@ClipsFragment, clipIdFromBundle.orEmpty(), 1).Content()
            }
        }
    }

    companion object {
        /**
         * Static entry point for Java callers that delegates to the instance method.
         */
        @JvmStatic
        fun isReady(fragment: ClipsFragment): Boolean = fragment.isReady()
    }
}
