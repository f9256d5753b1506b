/*
 * Shows one quiz question as a Compose page hosted inside a QuizFragment parent. onCreate reads
 * the question from the arguments. The view model is keyed by that question's lesson id. onResume
 * registers this fragment with the parent and refreshes the parent's next button.
 */
package app.question

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui3.BaseFragment
import callback.ContentCallback
import com.garreno.app.R
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.persistence.model.Question
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewmodel.QuestionViewModel

class QuizQuestionFragment : BaseFragment(), ContentCallback {
    
    // the view model's upload repository is made for the question's lesson (its Long id)
    val viewModel: QuestionViewModel by viewModel { parametersOf((question?.lesson_id ?: 0).toLong()) }
    
    private var question: Question? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed getParcelable, while older versions use the untyped
            // call with a safe cast, so a value of another type becomes null there too.
            question = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("FILE_QUESTION", Question::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("FILE_QUESTION") as? Question
            }
            if (question == null) {
                // Fall back to an empty question when none was passed
                question = Question()
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, which follows the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    QuizQuestionPage(
                        question = question!!,
                        callback = this@QuizQuestionFragment
                    )
                }
            }
        }
    }

    /**
     * On each resume the parent receives only a weak reference to the visible child and then
     * updates its next button; both casts require the parent to be a QuizFragment.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as QuizFragment).currentFragmentRef = WeakReference(this)
        (parentFragment as QuizFragment).updateNextButton()
    }
    
    fun onError(exception: Exception) {
        Toast.makeText(requireContext(), getString(R.string.error_toast), Toast.LENGTH_SHORT).show()
    }
}
