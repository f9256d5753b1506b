package com.garreno.app.ui.lesson.quiz

import com.garreno.app.AppRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 37: a quiz lesson ("Proofing quiz" of Bread science) opens from its row on its intro page, whose Next starts the quiz. */
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun quizOpensOnItsIntroWithNextEnabled() {
        app.startSignedIn()
        app.openProduct(30, "Bread science")
        app.tap("Proofing quiz", inList = true)
        assertTrue("on " + app.screen(), app.waitFor(30) { (app.screen() as? QuizFragment)?.pagerAdapter != null })
        val quiz = app.screen() as QuizFragment
        // the intro page: Next starts the quiz
        assertTrue(app.waitFor { quiz.binding.nextButton.isEnabled })
    }
}
