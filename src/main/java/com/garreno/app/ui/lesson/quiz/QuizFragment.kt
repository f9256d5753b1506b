/*
 * Runs a quiz as pages in a ViewPager2 whose swipes are turned off, so only code moves between
 * pages. In lesson mode, the lesson's id and AI-quiz flag go to quizViewModel. The resulting
 * questions are then framed by an INTRO page and a RESULT page. Otherwise a page number from the
 * arguments is requested. Each questions emission rebuilds the page list and adapter in
 * renderPages. The page-change callback tracks the position and the shown child fragment, records
 * the lesson as fully seen on its last page, and refreshes the next button, which answerUpdates
 * also refresh. Back and the toolbar's navigation icon both go through advanceToNextPage, which
 * either hands the lesson back or asks before leaving.
 */
package com.garreno.app.ui.lesson.quiz

import app.ui3.BaseFragment
import app.ui.binding2.AppBarToolbarBinding
import com.garreno.app.databinding.QuizFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.quiz.QuestionPagerAdapter
import app.quiz.QuizNextClickListener
import app.quiz.QuizFragmentArgs
import app.quiz.QuizViewModel
import answer.QuestionFragment as AnswerQuestionFragment
import app.question.QuizQuestionFragment
import app.service.result.DataState as ResultState
import app.service.result.SuccessResult
import androidx.fragment.app.setFragmentResult
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.garreno.persistence.model.Answer
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Question
import com.garreno.persistence.model.QuestionType
import com.garreno.persistence.model.QuizPage
import com.garreno.persistence.model.SeenRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBindings

class QuizFragment : BaseFragment() {
    val quizViewModel: QuizViewModel by viewModel()

    var pagerAdapter: QuestionPagerAdapter? = null

    /**
     * This value and the next two are read once from the navigation arguments on first use.
     */
    val isLessonMode: Boolean by lazy {
        viewModel.isLesson
    }

    val lesson: Lesson? by lazy {
        viewModel.lesson
    }

    val currentPageArg: Int by lazy {
        viewModel.currentPage
    }

    /**
     * Held weakly so a destroyed page fragment is not kept alive. It is null when no fragment was
     * found for the page.
     */
    val currentFragment: Fragment?
        get() = currentFragmentRef?.get()
    var currentFragmentRef: WeakReference<Fragment>? = null

    /**
     * Set in onPageSelected. updateNextButton and advanceToNextPage compare it with the adapter's
     * last index.
     */
    var currentPosition = 0
    var questionCount: Int = 0

    val viewModel: QuizFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDefaultTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558656, container, false)
        // Binds the child views; the id of the first missing required view is reported
        var missingId = 2131361974
        val appBarView = ViewBindings.findChildViewById<View>(view, 2131361974)
        if (appBarView != null) {
            val appBarLayout = appBarView as AppBarLayout
            // The toolbar is looked up inside the app bar and reported on its own. Its absence
            // throws at once instead of going through missingId.
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(appBarView, 2131363170)
            if (toolbar == null) {
                val resourceName = appBarView.resources.getResourceName(2131363170)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val toolbarContainer = AppBarToolbarBinding(appBarLayout, toolbar, 1)
            missingId = 2131362091
            val buttonContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362091)
            if (buttonContainer != null) {
                missingId = 2131362577
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, 2131362577)
                if (progress != null) {
                    missingId = 2131362777
                    val nextButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362777)
                    if (nextButton != null) {
                        missingId = 2131362837
                        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362837)
                        if (pager != null) {
                            missingId = 2131362918
                            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362918)
                            if (imageView != null) {
                                _binding = QuizFragmentBinding(
                                    view as ConstraintLayout,
                                    toolbarContainer,
                                    buttonContainer,
                                    progress,
                                    nextButton,
                                    pager,
                                    imageView
                                )
                                return binding.rootLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. It names the first missing view for the
        // exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The callback and adapter are detached before super, and the weak reference is cleared,
        // so the pager keeps nothing from this view.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pager.adapter = null
        pagerAdapter = null
        currentFragmentRef?.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets()

        setupToolbar(binding.toolbarContainer.toolbar, title = getString(2132018365))

        quizViewModel.seenResponse.observe(viewLifecycleOwner) { }

        // Observe the list of questions
        quizViewModel.questions.observe(viewLifecycleOwner, Observer { questions ->
            renderPages(questions)
        })
        quizViewModel.nextVisible.observe(viewLifecycleOwner) { visible ->
            setNextVisible(visible)
        }

        quizViewModel.answerUpdates.observe(viewLifecycleOwner) {
            updateNextButton()
        }
        binding.nextButton.setOnClickListener(QuizNextClickListener(this, 0))
        // The navigation icon goes through the same back dispatcher, so it also ends in
        // advanceToNextPage.
        binding.toolbarContainer.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Back never steps to an earlier page. It either leaves with the lesson result or asks for
        // confirmation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                advanceToNextPage()
            }
        })

        // Registered before any request is made, so the first page selection after loading is
        // caught.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        if (isLessonMode) {
            lesson?.id?.let { lessonId ->
                val hasQuiz = lesson?.flowAiQuiz == true
                quizViewModel.lessonRequest.value = hasQuiz to lessonId
            }
        } else {
            // A negative page number requests nothing.
            if (currentPageArg > -1) {
                quizViewModel.pageRequest.value = currentPageArg
            }
        }
    }

    fun renderPages(fetchedPages: List<Question>) {
        // An empty list hides both the progress bar and the next button and leaves the pager as it
        // was.
        if (fetchedPages.isNotEmpty()) {
            val pages = ArrayList<QuizPage>()
            if (isLessonMode) {
                pages.add(QuizPage("INTRO", lesson))
            }
            fetchedPages.forEach { qd ->
                val type = when (qd.type) {
                    QuestionType.TEXT -> "TEXT"
                    QuestionType.FILE -> "FILE"
                    else -> "QUESTION"
                }
                pages.add(QuizPage(type, question = qd))
            }
            if (isLessonMode) {
                pages.add(QuizPage("RESULT", lesson))
            }
            // Each emission builds a new adapter, so setting it replaces every page shown before.
            pagerAdapter = QuestionPagerAdapter(childFragmentManager, lifecycle).apply {
                this.pages = pages
            }
            with(binding.pager) {
                adapter = pagerAdapter
                // Swipes are off, so page changes come only from setCurrentItem calls.
                isUserInputEnabled = false
            }
            pagerAdapter?.pages = pages
            pagerAdapter?.notifyItemRangeInserted(1, pages.size - 1)
            binding.progress.visibility = View.GONE
            binding.nextButton.isVisible = true
        } else {
            binding.progress.visibility = View.GONE
            binding.nextButton.isVisible = false
        }
    }

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            currentPosition = position
            // Finds the child fragment by the tag "f" plus the position. It can be null if the
            // page fragment is not added yet, and then updateNextButton takes its non-answer path.
            currentFragmentRef = childFragmentManager.findFragmentByTag("f$position")?.let { WeakReference(it) }

            val isFirst = position == 0
            // With 5 pages, position 4 is last. With no adapter the last index is -1, so no
            // position counts as last.
            val isLast = position == (pagerAdapter?.itemCount ?: 0) - 1

            // In lesson mode the next button shows on every page (it starts the quiz on the intro
            // page, answers on the questions and finishes on the result page); otherwise it shows
            // on every page but the last.
            if (isLessonMode) {
                setNextVisible(true)
            } else {
                setNextVisible(!isLast)
            }

            if (isLessonMode && isLast) {
                // Entering the last page of a lesson reports it as 100 percent seen. A lesson
                // without an id reports nothing.
                lesson?.id?.let { recordSeen(100) }
            }

            updateNextButton()
        }
    }

    /**
     * Updates the state and label of the next button for the current page.
     */
    fun updateNextButton() {
        val frag = currentFragment
        // The default label, kept unless a branch below picks another.
        var textId = 2132018361

        if (frag is AnswerQuestionFragment) {
            val answer: Answer? = frag.selectedAnswerLive.value
            val visible = frag.explanationVisible.value ?: false
            val right = answer?.right_answer == true


            // There are three cases. A right answer with its explanation shown enables the button
            // with the default label. Any answer with the explanation hidden enables it with the
            // other label. No answer, or a shown wrong answer, disables it with that other label.
            if (answer != null && visible && right) {
                setNextEnabled(true)
                binding.nextButton.text = getString(2132018361)
            } else if (answer != null && !visible) {
                setNextEnabled(true)
                binding.nextButton.text = getString(2132017420)
            } else {
                setNextEnabled(false)
                binding.nextButton.text = getString(2132017420)
            }
        } else {
            // In a lesson's quiz the other pages take Next at once, but for a file question, which
            // takes it once a file is picked. Question pages choose the label from their result
            // state and whether they are last. Other pages relabel only when they are not last.
            val isLast = currentPosition == (pagerAdapter?.itemCount ?: 0) - 1

            val questionFragment = frag as? QuizQuestionFragment
            // Outside lesson mode this is always false. In lesson mode a question page stays
            // disabled until its file value is set.
            setNextEnabled(isLessonMode && (questionFragment == null || questionFragment.viewModel.file.value != null))
            if (questionFragment != null) {
                val uiState: ResultState<*>? = questionFragment.viewModel.uploader.stateFlowCopy.value
                // Success on a middle page keeps the default label, and success on the last page
                // uses a third label. Any other state, null included, uses the upload label.
                if (uiState is SuccessResult<*>) {
                    if (isLast) {
                        textId = 2132017746
                    }
                } else {
                    textId = 2132018450
                }
                binding.nextButton.text = getString(textId)
            } else if (!isLast) {
                binding.nextButton.text = getString(2132018361)
            }
        }
    }

    fun onNextClicked() {
        // Moves one page forward when one exists. On the last page, or with no adapter, it does
        // nothing.
        val next = binding.pager.currentItem + 1

        if (next < (pagerAdapter?.itemCount ?: 0))
            binding.pager.setCurrentItem(next)

    }

    fun advanceToNextPage() {
        if (isLessonMode) {
            // The first page is the intro and the last is the result. Only these two leave
            // directly. Question pages fall through to the confirmation dialog.
            if (currentPosition == 0 ||
                currentPosition == (pagerAdapter?.itemCount ?: 0) - 1
            ) {
                // The lesson goes under the key "Lesson". Without a lesson, an empty bundle is
                // still sent so the listener fires.
                val result = lesson?.let { bundleOf("Lesson" to it) }
                setFragmentResult(
                    "request_key_open_lesson",
                    result ?: bundleOf()
                )
                navController.popBackStack()
                return
            }
        }
        // Confirm to leave without a result, or dismiss to stay on the current page.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(2132017673))
        dialog.setMessage(getString(2132017672))
        dialog.setPositiveButton(getString(2132017671)) { _, _ ->
            navController.popBackStack()
        }
        dialog.setNegativeButton(getString(2132017319)) { d, _ ->
            d.dismiss()
        }
        dialog.show()
    }

    val binding: QuizFragmentBinding
        get() = _binding as QuizFragmentBinding

    /** Leaves the quiz; a lesson's quiz hands its lesson back under "request_key_open_lesson". */
    fun finishLesson() {
        // Sends the same result as advanceToNextPage, then leaves whatever the mode.
        if (isLessonMode) setFragmentResult("request_key_open_lesson", lesson?.let { bundleOf("Lesson" to it) } ?: bundleOf())
        navController.popBackStack()
    }

    fun recordSeen(progress: Int) {
        // A missing lesson id is sent as 0, and the percentage is passed as a float.
        quizViewModel.seenRequest.value =
            SeenRequest(lesson?.id ?: 0, percent = progress.toFloat())

        // The content-view analytics event is logged only for a full 100.
        if (progress == 100) {
            analytics().logContentView(
                lesson?.id?.toString() ?: "0", "lesson"
            )

        }
    }

    fun setNextEnabled(enabled: Boolean) {
        binding.nextButton.isEnabled = enabled
        // The container dims to 0.35 alpha while the button is disabled.
        binding.buttonContainer.alpha = if (enabled) 1f else 0.35f
    }

    fun setNextVisible(visible: Boolean) {
        binding.nextButton.isVisible = visible
    }
}
