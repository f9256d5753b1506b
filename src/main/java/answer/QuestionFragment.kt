/*
 * Shows one Question as a header row followed by its answers, in a single RecyclerView backed by a
 * ConcatAdapter over a QuestionAdapter and an AnswerAdapter. The question is read from the
 * fragment arguments in onCreate, before the view exists, so that onViewCreated can build both
 * adapters from it. Two LiveData values, explanation visibility and the selected answer, are
 * observed for the view's lifetime. Each change is passed to a ValueSetter, and then every answer
 * row is rebound. On resume the fragment registers itself with its parent QuizFragment.
 */
package answer

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.persistence.model.Answer
import com.garreno.persistence.model.Question
import app.commands.ParcelableCompat
import java.lang.ref.WeakReference
import com.garreno.app.databinding.FragmentAnswerQuestionBinding

class QuestionFragment : Fragment() {

    var answerAdapter: AnswerAdapter? = null
    val explanationVisible = MutableLiveData<Boolean?>(false)
    var question: Question? = null
    val selectedAnswerLive = MutableLiveData<Answer?>(null)

    /**
     * The binding is non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentAnswerQuestionBinding? = null
    var answered = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentAnswerQuestionBinding.inflate(inflater, container, false).also { binding = it }.root


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and newer read the question through ParcelableCompat. Older versions use the
            // deprecated untyped getParcelable, where the safe cast turns a value of another type
            // into null. Without arguments, question stays null.
            question = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ParcelableCompat.getQuestion(it) as Question?
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("question") as? Question
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be collected while the fragment object
        // itself lives on.
        binding = null
    }

    override fun onResume() {
        // The parent must be a QuizFragment, or the casts below throw. The parent holds only a
        // weak reference to this page, and it refreshes its next button after the reference is
        // set.
        super.onResume()
        (parentFragment as QuizFragment).currentFragmentRef = WeakReference(this@QuestionFragment)
        (parentFragment as QuizFragment).updateNextButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing question gives an empty answer list and a default Question header, so the list
        // is still built.
        val answers = question?.answers ?: arrayListOf()
        answerAdapter = AnswerAdapter(this@QuestionFragment, answers)
        val questions = arrayListOf(question ?: Question())
        val questionAdapter = QuestionAdapter()
        questionAdapter.questions = questions
        // ConcatAdapter keeps the order given: the question row first, then the answers.
        binding!!.recyclerView.adapter = ConcatAdapter(questionAdapter, answerAdapter!!)

        // Observa mudanças no LiveData para atualizar o adapter
        explanationVisible.observe(viewLifecycleOwner) {
            ValueSetter(this, 0).invoke(it)
            // All answer rows are rebound because a new value can change the styling of more than
            // one row. LiveData also delivers its current value once the view lifecycle becomes
            // active, so this runs on creation as well.
            answerAdapter?.notifyDataSetChanged()
        }

        selectedAnswerLive.observe(viewLifecycleOwner) {
            ValueSetter(this, 1).invoke(it)
            answerAdapter?.notifyDataSetChanged()
        }
    }
}
