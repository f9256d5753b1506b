package com.garreno.app.ui.main.community.post_detail_v2

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.community.postdetail.LikeCountViewHolder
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.Shadows.shadowOf

/** Jobs 48-50 and 53: a post opened from the feed, its comments, its like, and the post menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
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

    private fun postRow(screen: PostDetailFragmentV2): LikeCountViewHolder {
        val list = screen.binding.recyclerView
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<LikeCountViewHolder>().first()
    }

    private fun send(screen: PostDetailFragmentV2, text: String) {
        val input = screen.binding.inputHolder.commentInput as CommentInput
        input.getEditText().setText(text)
        input.findViewById<View>(R.id.send_button).performClick()
    }

    @Test
    fun postShowsItsTextAndCommentIsMarkedViewedAndLiked() {
        val views = post(1)!!.get("views_count").asInt
        val screen = open("My first loaf!")
        assertTrue(state(), app.waitFor { app.texts().containsAll(listOf("My first loaf!", "Looks great!")) })
        assertTrue(app.waitFor { post(1)!!.get("views_count").asInt == views + 1 })
        postRow(screen).binding.shareIcon.performClick()
        assertTrue(app.waitFor { post(1)!!.get("likes_count").asInt == 3 })
        postRow(screen).binding.shareIcon.performClick()
        assertTrue(app.waitFor { post(1)!!.get("likes_count").asInt == 2 })
    }

    @Test
    fun commentReplyDeleteAndBlank() {
        val screen = open("Rye starter tips")
        assertTrue(state(), app.waitFor { "Feed it twice a day." in app.texts() })
        send(screen, "How warm is your kitchen?")
        assertTrue(app.waitFor { comments(5).any { it.get("comment").asString == "How warm is your kitchen?" } })
        assertTrue(state(), app.waitFor { "How warm is your kitchen?" in app.texts() })

        val bruno = screen.commentAdapter!!.currentList.first { it?.id == 50 }!!
        screen.onReplyClicked(bruno)
        send(screen, "Mine too.")
        assertTrue(app.waitFor { comments(5).any { it.get("comment").asString == "Mine too." && it.get("comment_reply_id")?.asInt == 50 } })

        // her first comment is deleted after the confirmation
        val mine = screen.commentAdapter!!.currentList.first { it?.comment == "How warm is your kitchen?" }!!
        screen.onDeleteCommentClicked(mine)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(app.waitFor { comments(5).none { it.get("comment").asString == "How warm is your kitchen?" } })

        // blank text is not sent
        val count = comments(5).size
        send(screen, "   ")
        app.idle(2)
        assertEquals(count, comments(5).size)
    }

    @Test
    fun ownPostIsDeletedAndAnotherReported() {
        var screen = open("Which flour do you use?")
        postRow(screen).binding.closeIcon.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.post_option_delete))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(app.waitFor { post(2) == null })
        assertTrue(state(), app.waitFor { app.screen() !is PostDetailFragmentV2 })

        app.tap("My first loaf!")
        assertTrue(state(), app.waitFor { app.screen() is PostDetailFragmentV2 })
        screen = app.screen() as PostDetailFragmentV2
        postRow(screen).binding.closeIcon.performClick()
        val menu2 = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu2).onMenuItemClickListener.onMenuItemClick(menu2.menu.findItem(R.id.post_option_report))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(app.waitFor { app.backend.list("reports").any { it.asString == "1" } })
    }
}
