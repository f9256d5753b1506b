/*
 * Feeds a ViewPager2 with one fragment per quiz page, created on demand by position.
 * FragmentStateAdapter uses the given fragment manager and lifecycle to keep the pages' fragments
 * and their saved state while the user swipes.
 */
package app.quiz

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import answer.QuestionFragment
import app.page.InfoPageFragment
import com.garreno.persistence.model.QuizPage

/**
 * One pager page per QuizPage: INTRO and RESULT pages show the lesson info, TEXT and FILE pages
 * their question screens, and every other page a multiple-choice question.
 */
class QuestionPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The list is read on each getItemCount and createFragment call, so its current size bounds
     * the positions the pager asks for.
     */
    var pages: ArrayList<QuizPage> = ArrayList()

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        return when (page.screen_type) {
            QuizPage.SCREEN_TYPE_INTRO, QuizPage.SCREEN_TYPE_RESULT -> InfoPageFragment.newInstance(page)
            // Text and file pages use two different QuizQuestionFragment classes, hence the full
            // package names.
            QuizPage.SCREEN_TYPE_TEXT -> app.ui.actions.QuizQuestionFragment().apply {
                // Each screen type hands over the question under its own key ("TEXT_QUESTION",
                // "FILE_QUESTION", "question"), and each fragment must read back the same key it
                // is given.
                arguments = Bundle().apply { putParcelable("TEXT_QUESTION", page.question) }
            }
            QuizPage.SCREEN_TYPE_FILE -> app.question.QuizQuestionFragment().apply {
                arguments = Bundle().apply { putParcelable("FILE_QUESTION", page.question) }
            }
            else -> QuestionFragment().apply {
                arguments = Bundle().apply { putParcelable("question", page.question) }
            }
        }
    }
}
