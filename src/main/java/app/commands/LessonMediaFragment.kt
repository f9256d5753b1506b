/*
 * Hosts a Compose video player for one lesson. The URL and lesson id come from the fragment
 * arguments. onCreateView inflates a ComposeView and wraps it in a binding, and onViewCreated then
 * sets the composition strategy and content. The parent fragment is passed to the player as its
 * listener when it implements PlaybackListener.
 */
package app.commands

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.lessondetail.PlaybackListener
import app.ui.binding2.ComposeItemBinding
import y1.q0_2

class LessonMediaFragment : Fragment() {

    /**
     * Each value is read from the arguments on first access and then cached, so the arguments must
     * be set before the content first reads them.
     */
    val videoUrl by lazy { arguments?.getString("videoUrl") }
    val lessonId by lazy { arguments?.getInt("lessonId") }

    var binding: ComposeItemBinding? = null
    var playbackListener: PlaybackListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is PlaybackListener) {
            playbackListener = parentFragment as PlaybackListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558508, container, false)
            ?: throw NullPointerException("rootView")
        val composeView = view as ComposeView
        binding = ComposeItemBinding(composeView, 0)
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding!! relies on onCreateView having run first, which the fragment lifecycle ensures.
        binding!!.composeView.apply {
            setViewCompositionStrategy(q0_2.b)
            setContent {
                LessonVideoPlayer(
                    url = videoUrl,
                    lessonId = lessonId,
                    listener = playbackListener
                )
            }
        }
    }
}
