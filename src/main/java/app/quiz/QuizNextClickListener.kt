/*
 * Handles clicks on the quiz screen's button. Mode 0 moves the pager on, checks answers or
 * finishes the lesson, and any other mode finishes the lesson at once. On a QuizQuestionFragment
 * page, the upload state decides what happens: on success the quiz advances or finishes, and
 * otherwise the button is hidden and an upload may start. On other question pages, the first click
 * marks the answer and shows the explanation. A later click saves the answer and advances.
 */
package app.quiz

import android.view.View
import androidx.lifecycle.viewModelScope
import answer.QuestionFragment
import app.page.InfoPageFragment
import app.question.QuizQuestionFragment
import app.service.result.ErrorResult
import app.service.result.SuccessResult
import app.upload.uploadAnswer
import com.garreno.app.R
import com.garreno.app.ui.lesson.quiz.QuizFragment
import java.io.File
import kotlinx.coroutines.launch

// mode 0: бутонът Next; всеки друг mode приключва урока
class QuizNextClickListener(private val quizFragment: QuizFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> with(quizFragment) {
                quizFragment.apply {
                    // В режим на урок на първата страница Next само преминава на следващата страница.
                    val isLesson = isLessonMode
                    val currentPos = binding.pager.currentItem

                    if (isLesson && currentPos == 0) {
                        onNextClicked()
                        return
                    }

                    // В режим на урок на последната страница урокът се приключва.
                    if (isLesson) {
                        // Without an adapter this is -1, which a pager position never equals. With
                        // 5 pages it is 4.
                        val lastPos = (pagerAdapter?.itemCount ?: 0) - 1
                        if (binding.pager.currentItem == lastPos) {
                            finishLesson()
                            return
                        }
                    }

                    val total = pagerAdapter?.itemCount ?: 0
                    val currentPage = binding.pager.currentItem
                    // Computed the same way as lastPos, so with 5 pages only position 4 counts as
                    // the last page.
                    val isLastPage = currentPage == total - 1

                    val current = currentFragment
                    if (current is QuizQuestionFragment) {
                        val qVm = current.viewModel
                        // The state is read once, at the moment of the click. Any state that is
                        // neither success nor error falls to the else branch.
                        when (val resource = qVm.uploader.stateFlowCopy.value) {
                            is SuccessResult -> {
                                // Ако сме на последна страница — приключи куиза, иначе се преместваме на следваща.
                                if (isLastPage) {
                                    finishLesson()
                                } else {
                                    onNextClicked()
                                }
                            }
                            is ErrorResult -> setNextVisible(false)
                            else -> {
                                setNextVisible(false)
                                val localFile: File? = qVm.file.value
                                if (localFile != null) {
                                    // The upload runs asynchronously and this click never advances
                                    // the pager. Moving on needs a later click that finds a
                                    // SuccessResult.
                                    qVm.viewModelScope.launch { uploadAnswer(qVm, localFile) }
                                }
                            }
                        }
                    } else {
                        if (currentFragment !is InfoPageFragment) {
                            val answerFragmentConditionally = currentFragment as? QuestionFragment
                            // Only unanswered questions take this branch. If the cast fails, for
                            // example on a page that is not a QuestionFragment, the code skips
                            // straight to saving and advancing.
                            if (answerFragmentConditionally != null && !answerFragmentConditionally.answered) {
                                val answerFragment = currentFragment as QuestionFragment
                                val selected = answerFragment.selectedAnswerLive.value
                                if (selected?.right_answer == true) {
                                    binding.nextButton.text = getString(R.string.ok)
                                    setNextEnabled(true)
                                } else {
                                    binding.nextButton.text = getString(R.string.next_button)
                                    setNextEnabled(false)
                                }

                                val isCorrect = selected?.right_answer == true
                                answerFragment.explanationVisible.value = true
                                // answered becomes true only for a correct choice. After a wrong
                                // choice, the next click enters this branch again and the Next
                                // button stays disabled.
                                answerFragment.answered = isCorrect

                                val index = answerFragment.question?.answers?.indexOfFirst { it.id == answerFragment.answerAdapter?.selectedAnswer?.id }
                                // A null question or answer list falls back to position 0 for the
                                // redraw.
                                answerFragment.answerAdapter?.notifyItemChanged(index ?: 0)
                                return
                            }
                        }

                        // Запазва отговора, ако има такъв, и продължава напред
                        val question = (currentFragment as? QuestionFragment)?.question
                        val answerText = (currentFragment as? QuestionFragment)?.selectedAnswerLive?.value?.text
                        // The answer is saved only when both the question and the selected text
                        // exist. Otherwise the click still advances or finishes without saving.
                        if (question != null && answerText != null) {
                            quizViewModel.saveAnswer(question, answerText)
                        }

                        if (isLastPage) {
                            finishLesson()
                        } else {
                            onNextClicked()
                        }
                    }
                }
            }
            else -> quizFragment.finishLesson()
        }
    }
}
