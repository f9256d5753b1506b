/*
 * A fragment that shows one text question. onCreate reads a Question from its arguments,
 * onCreateView renders it with TextQuestionPage in a ComposeView, and onResume registers the
 * fragment with its parent QuizFragment.
 */
package app.ui.actions

import app.ui3.BaseFragment
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.commands.ParcelableCompat
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.persistence.model.Question
import java.lang.ref.WeakReference
import androidx.compose.ui.platform.ViewCompositionStrategy

class QuizQuestionFragment : BaseFragment() {

    lateinit var question: Question

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, question stays unset and the read in onCreateView throws. With
        // arguments but no parcelable, a new Question() is used. API 33 and later read through
        // ParcelableCompat, and older versions use getParcelable with the key TEXT_QUESTION.
        arguments?.let { args ->
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ParcelableCompat.getTextQuestion(args) as Parcelable?
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("TEXT_QUESTION") as? Question
            }
            question = parcelable as Question? ?: Question()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent { TextQuestionPage(question) }
        }
    }

    override fun onResume() {
        super.onResume()
        // parentFragment must be a QuizFragment, or the cast throws. The weak reference is set
        // before updateNextButton is called, and it does not keep this fragment reachable.
        val quizFragment = parentFragment as QuizFragment
        quizFragment.currentFragmentRef = WeakReference(this)
        (parentFragment as QuizFragment).updateNextButton()
    }
}
