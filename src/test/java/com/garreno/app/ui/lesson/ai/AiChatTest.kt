/*
 * Exercises the three AI actions on lesson 38's "Feeding a starter" screen, and each test starts
 * signed in and opens that lesson. The chat test finds the tutor by its fragment tag and reads
 * texts from the dialog's window, because dialog content is outside the activity's view tree. The
 * quiz test edits the backend lesson data before the app starts. The summary test fetches the page
 * that the started browser intent points to. The private ask helper fills the text field through
 * its Compose SetText semantics action and then taps Send.
 */
package com.garreno.app.ui.lesson.ai

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import com.garreno.app.ui.lesson.chatIA.ChatAiLessonFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URL

/**
 * The lesson's AI action "Chat" opens the AI tutor; a question typed and sent is answered from the
 * lesson's text. An empty question is not sent; offline, the question stays unsent and the error shows.
 * "Quiz" shows the lesson's AI quiz questions, made from its text. "Summary" opens the lesson's summary, made
 * from its text, in the browser (the main screen's deep-link handling, the lesson being on the activity graph).
 */
@RunWith(RobolectricTestRunner::class)
class AiChatTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun tutorAnswersFromTheLesson() {
        app.startSignedIn()
        val lesson = app.openLesson(38, "Sourdough basics", "Feeding a starter")
        assertTrue(app.waitFor(30) { "Chat" in app.composeTexts() })
        app.composeTap("Chat")
        assertTrue(app.waitFor(10) { lesson.childFragmentManager.findFragmentByTag("ChatAiLessonFragment") != null })
        val root = (lesson.childFragmentManager.findFragmentByTag("ChatAiLessonFragment") as ChatAiLessonFragment).dialog!!.window!!.decorView
        assertTrue(app.waitFor(10) { "AI tutor\nAsk me anything about this lesson." in app.composeTexts(root) })
        // This count is the baseline: tapping Send with the field still empty must leave the
        // number of shown texts unchanged.
        val shown = app.composeTexts(root).size

        app.composeTap("Send", root)
        app.idle(1)
        assertEquals(shown, app.composeTexts(root).size)

        ask(root, "How often should I feed the starter?")
        assertTrue(app.composeTexts(root).toString(), app.waitFor(20) {
            "Feed the starter twice a day with equal weights of flour and water." in app.composeTexts(root)
        })
        assertTrue("How often should I feed the starter?" in app.composeTexts(root))

        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // Empty capabilities make the active network report no internet, so the next question
        // fails. The error is read from the latest dialog's window, not from the chat root.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        ask(root, "Where do I keep it?")
        assertTrue(app.waitFor(10) {
            "The AI tutor is not available right now. Please try again later." in app.composeTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        })
        assertFalse("Where do I keep it?" in app.composeTexts(root))
    }

    @Test
    fun quizShowsQuestionsFromTheLesson() {
        // the quiz link with a trailing "/" and a query string still names lesson 3801's quiz
        val quiz = app.backend.list("lessons").map { it.asJsonObject }.first { it.get("id").asInt == 3801 }
            .getAsJsonArray("ai_actions").map { it.asJsonObject }.first { it.get("action_type").asString == "quiz" }
        // The url is changed in the backend data before startSignedIn, so the lesson the app loads
        // carries the altered link.
        quiz.addProperty("url", quiz.get("url").asString + "/?from=lesson")
        app.startSignedIn()
        app.openLesson(38, "Sourdough basics", "Feeding a starter")
        assertTrue(app.waitFor(30) { "Quiz" in app.composeTexts() })
        app.composeTap("Quiz")
        assertTrue(app.composeTexts().toString(), app.waitFor(20) {
            // A substring match is used, so the sentence is found even when a node holds it within
            // longer text.
            app.composeTexts().any { "A starter is flour and water that wild yeast and bacteria have ____." in it }
        })
    }

    @Test
    fun summaryOpensInTheBrowser() {
        app.startSignedIn()
        app.openLesson(38, "Sourdough basics", "Feeding a starter")
        assertTrue(app.waitFor(30) { "Summary" in app.composeTexts() })
        app.composeTap("Summary")
        assertTrue(app.waitFor(10) { shadowOf(app.activity).peekNextStartedActivity() != null })
        val started = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // readText makes a blocking HTTP GET to the address in the intent, so the summary is
        // checked as the server returns it, markup included.
        val page = URL(started.dataString).readText()
        assertTrue(page, "<p>A starter is flour and water that wild yeast and bacteria have colonised. " +
            "Feed the starter twice a day with equal weights of flour and water.</p>" in page)
    }

    private fun ask(root: android.view.View, question: String) {
        // The first node that offers SetText is the question field, and invoking the action
        // replaces its content. idle(1) lets the UI take in the new text before Send is tapped.
        app.composeNodes(root).first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(question))
        app.idle(1)
        app.composeTap("Send", root)
    }
}
