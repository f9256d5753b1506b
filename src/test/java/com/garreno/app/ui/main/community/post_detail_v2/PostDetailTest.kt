package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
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
import org.robolectric.annotation.Config

/** Jobs 48 and 49: a post tapped in the feed opens its screen; a blank comment is not sent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h5000dp")
class PostDetailTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun state() = "${runCatching { app.screen()?.javaClass?.simpleName }.getOrNull()}: ${app.texts()}"
    private fun post(id: Int): JsonObject? = app.backend.list("posts").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }
    private fun comments(postId: Int) = app.backend.list("comments").map { it.asJsonObject }
        .filter { it.get("kind").asString == "post" && it.get("post_or_lesson_id").asInt == postId }

    private fun open(text: String): PostDetailFragmentV2 {
        app.openCommunity()
        assertTrue(state(), app.waitFor { text in app.texts() })
        app.tap(text)
        assertTrue(state(), app.waitFor { app.screen() is PostDetailFragmentV2 })
        return app.screen() as PostDetailFragmentV2
    }

    private fun send(screen: PostDetailFragmentV2, text: String) {
        val input = screen.binding.inputHolder.commentInput as CommentInput
        input.getEditText().setText(text)
        input.findViewById<View>(R.id.send_button).performClick()
    }

    @Test
    fun aTappedPostOpensAndABlankCommentIsNotSent() {
        val screen = open("My first loaf!")
        // blank text is not sent
        val count = comments(1).size
        send(screen, "   ")
        app.idle(2)
        assertEquals(count, comments(1).size)
    }
}
