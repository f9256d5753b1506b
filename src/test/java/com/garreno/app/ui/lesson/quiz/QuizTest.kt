package com.garreno.app.ui.lesson.quiz

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import answer.QuestionFragment
import app.question.QuizQuestionFragment
import app.service.result.SuccessResult
import com.garreno.app.AppRun
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A quiz lesson ("Proofing quiz" of Bread science) opens on its intro page, whose Next starts it;
 * a multiple-choice answer is confirmed with Next, which shows its explanation (a wrong one keeps Next off
 * until another answer is chosen), a text question goes on, a file answer is picked and sent to storage, and
 * the result page counts the lesson seen and its Next leaves the quiz; the intro renders the description's HTML
 * and Back from it leaves the quiz too.
 */
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun visible(text: String) = app.texts().contains(text)

    private fun state(quiz: QuizFragment) = "page ${quiz.binding.pager.currentItem} ${quiz.currentFragment} next ${quiz.binding.nextButton.isEnabled} ${quiz.binding.nextButton.text} ${app.texts()} ${app.composeTexts()}"

    @Test
    fun quizIsAnsweredToItsResult() {
        app.startSignedIn()
        app.openProduct(30, "Bread science")
        app.tap("Proofing quiz", inList = true)
        assertTrue("on " + app.screen(), app.waitFor(30) { (app.screen() as? QuizFragment)?.pagerAdapter != null })
        val quiz = app.screen() as QuizFragment
        val next = quiz.binding.nextButton
        assertEquals(5, quiz.pagerAdapter!!.itemCount) // intro, three questions, result

        // the intro page: Next starts the quiz
        assertTrue(state(quiz), app.waitFor(30) { next.isEnabled && next.visibility == View.VISIBLE })
        next.performClick()
        assertTrue(state(quiz), app.waitFor(30) { quiz.currentFragment is QuestionFragment && visible("What makes dough rise?") })
        assertFalse(state(quiz), next.isEnabled)

        // a wrong answer: its explanation shows and Next stays off until another answer is chosen
        app.tap("Salt", inList = true)
        assertTrue(state(quiz), app.waitFor(30) { next.isEnabled })
        next.performClick()
        assertTrue(state(quiz), app.waitFor(30) { visible("Salt slows the yeast down.") })
        assertFalse(state(quiz), next.isEnabled)
        app.tap("Yeast", inList = true)
        next.performClick()
        assertTrue(state(quiz), app.waitFor(30) { visible("Yeast turns sugar into gas.") && next.isEnabled && next.text == "OK" })
        next.performClick()
        assertEquals("Yeast", quiz.quizViewModel.answers[31])

        // the text question goes on
        assertTrue(state(quiz), app.waitFor(30) { "How do you know the dough has proofed?" in app.composeTexts() && next.isEnabled })
        next.performClick()

        // the file question: a file is picked, sent to storage, and Next goes on
        assertTrue(state(quiz), app.waitFor(30) { quiz.currentFragment is QuizQuestionFragment && "Send a photo of your proofed dough." in app.composeTexts() })
        assertFalse(state(quiz), next.isEnabled)
        app.composeTap("Choose file")
        app.idle(1)
        val picked = shadowOf(app.activity).nextStartedActivityForResult
        val uri = Uri.parse("content://media/picked/dough.jpg")
        shadowOf(app.activity.contentResolver).registerInputStream(uri, "proofed dough".byteInputStream())
        shadowOf(app.activity).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertTrue(state(quiz), app.waitFor(30) { "dough.jpg" in app.composeTexts() && next.isEnabled && next.text == "Send answer" })
        next.performClick()
        val page = quiz.currentFragment as QuizQuestionFragment
        assertTrue(state(quiz), app.waitFor(30) { page.viewModel.uploader.stateFlowCopy.value is SuccessResult<*> && "File sent" in app.composeTexts() })
        val key = (page.viewModel.uploader.stateFlowCopy.value as SuccessResult<*>).data.toString()
        assertEquals("proofed dough", File(app.activity.filesDir, "s3/$key").readText())
        assertTrue(state(quiz), app.waitFor(30) { next.isEnabled && next.visibility == View.VISIBLE })
        next.performClick()

        // the result page counts the lesson seen
        assertTrue(state(quiz), app.waitFor(30) { visible("Lesson finished") })
        assertTrue(state(quiz), app.waitFor(30) { app.backend.userSet(app.backend.find("users", "1")!!, "seen_lessons").any { it.asString == "3001" } })
        // its Next leaves the quiz for the product
        next.performClick()
        assertTrue("on " + app.screen(), app.waitFor(30) { app.screen() is ProductDetailFragment })
        app.idle(3)
        assertTrue("on " + app.screen(), app.screen() is ProductDetailFragment)
    }

    @Test
    fun introShowsItsDescriptionAsTextAndBackLeavesTheQuiz() {
        app.startSignedIn()
        app.openProduct(30, "Bread science")
        app.tap("Proofing quiz", inList = true)
        assertTrue("on " + app.screen(), app.waitFor(30) { (app.screen() as? QuizFragment)?.pagerAdapter != null })
        // the description's HTML is rendered, not shown as markup
        assertTrue(app.texts().toString(), app.waitFor(30) { app.texts().any { it.trim() == "Three questions on proofing." } })
        // Back from the intro returns to the product and stays there
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("on " + app.screen(), app.waitFor(30) { app.screen() is ProductDetailFragment })
        app.idle(3)
        assertTrue("on " + app.screen(), app.screen() is ProductDetailFragment)
    }
}
