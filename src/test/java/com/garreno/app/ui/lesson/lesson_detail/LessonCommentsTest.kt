package com.garreno.app.ui.lesson.lesson_detail

import android.view.View
import android.widget.FrameLayout
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.utils.views.CommentInput
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 32: commenting on a lesson. Ana opens "Crust and crumb" (product 10, Crust talk; Bruno's comment
 * 1001 is on it) from the product screen, with lesson comments switched on in the configs.
 */
@RunWith(RobolectricTestRunner::class)
class LessonCommentsTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun openLesson(): LessonDetailFragment {
        app.backend.obj("configs").getAsJsonObject("features").addProperty("enable_comments_lessons", true)
        app.startSignedIn()
        val screen = app.openLesson(10, "Crust talk", "Crust and crumb")
        assertTrue(app.waitFor(20) { screen.commentsAdapter?.currentList?.any { it?.comment == "Mine cracked on top." } == true })
        return screen
    }

    private fun overlay(screen: LessonDetailFragment) = screen.lessonBinding().commentOverlay
    private fun send(screen: LessonDetailFragment, text: String) {
        val input = overlay(screen).commentInput as CommentInput
        input.getEditText().setText(text)
        input.findViewById<View>(R.id.send_button).performClick()
    }

    private fun stored(): List<JsonObject> = app.backend.list("comments").map { it.asJsonObject }
        .filter { it.get("kind").asString == "lesson" && it.get("post_or_lesson_id").asInt == 1001 }
    private fun mine() = stored().filter { it.getAsJsonObject("appuser").get("id").asInt == 1 }

    @Test
    fun commentIsPostedStoredAndListed() {
        val screen = openLesson()
        assertTrue(app.waitFor { app.lessonHeader()?.binding?.commentInput?.tabSix?.visibility == View.VISIBLE })
        app.lessonHeader()!!.binding.commentInput.tabSix.performClick()
        assertEquals(View.VISIBLE, (overlay(screen).container as FrameLayout).visibility)

        send(screen, "How hot should the oven be?")
        assertTrue(app.waitFor { mine().any { it.get("comment").asString == "How hot should the oven be?" } })
        // listed first, above Bruno's
        assertTrue(app.waitFor { screen.commentsAdapter!!.currentList.map { it?.comment } == listOf("How hot should the oven be?", "Mine cracked on top.") })
        assertTrue(app.texts().toString(), app.waitFor { app.texts().containsAll(listOf("Ana Souza", "How hot should the oven be?")) })
    }

    @Test
    fun replyLikeEditAndBlank() {
        val screen = openLesson()
        val bruno = screen.commentsAdapter!!.currentList.first()!!
        app.lessonHeader()!!.binding.commentInput.tabSix.performClick()

        // a reply goes to Bruno's comment
        screen.onReplyComment(bruno)
        send(screen, "Score it deeper.")
        assertTrue(app.waitFor { mine().any { it.get("comment").asString == "Score it deeper." && it.get("comment_reply_id")?.asInt == 1001 } })

        // like
        screen.onLikeComment(bruno)
        assertTrue(app.waitFor { stored().first { it.get("id").asInt == 1001 }.get("likes_count").asInt == 1 })

        // edit her own reply
        val reply = screen.commentsAdapter!!.currentList.first()!!.reply!!.first()!!
        screen.onEditComment(reply)
        send(screen, "Score it deeper, 1 cm.")
        assertTrue(app.waitFor { mine().map { it.get("comment").asString } == listOf("Score it deeper, 1 cm.") })

        // blank text is not sent
        send(screen, "   ")
        app.idle(2)
        assertEquals(2, stored().size)
    }
}
