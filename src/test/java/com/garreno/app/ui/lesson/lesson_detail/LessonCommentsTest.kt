/*
 * Tests lesson comments on lesson 10's "Crust and crumb" against the backend's stored data.
 * openLesson turns the comments feature on in the configs before start, then waits until Bruno's
 * comment is in the screen's adapter, so each test begins with that one comment listed. Writes go
 * through the overlay's CommentInput via send, or through screen callbacks such as onReplyComment
 * and onDeleteComment. Results are checked both in the backend's stored comments and in the
 * adapter's list. Confirmations are AlertDialogs answered by confirm, and row-menu entries are
 * chosen through menuItem.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.utils.views.CommentInput
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Commenting on a lesson. Ana opens "Crust and crumb" (product 10, Crust talk; Bruno's comment
 * 1001 is on it) from the product screen, with lesson comments switched on in the configs.
 */
@RunWith(RobolectricTestRunner::class)
class LessonCommentsTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun openLesson(): LessonDetailFragment {
        // The flag is set on the backend configs before startSignedIn, so the app reads it when it
        // starts.
        app.backend.obj("configs").getAsJsonObject("features").addProperty("enable_comments_lessons", true)
        app.startSignedIn()
        val screen = app.openLesson(10, "Crust talk", "Crust and crumb")
        // Waiting for Bruno's comment to appear in the adapter ensures the list has loaded before
        // any test acts on it or counts it.
        assertTrue(app.waitFor(20) { screen.commentsAdapter?.currentList?.any { it?.comment == "Mine cracked on top." } == true })
        return screen
    }

    private fun overlay(screen: LessonDetailFragment) = screen.lessonBinding().commentOverlay
    private fun send(screen: LessonDetailFragment, text: String) {
        val input = overlay(screen).commentInput as CommentInput
        // Text goes into the input's EditText and the send button is clicked, so the same path as
        // a typed comment is taken, blank text included.
        input.getEditText().setText(text)
        input.findViewById<View>(R.id.send_button).performClick()
    }

    /**
     * Only lesson comments on post_or_lesson_id 1001 count, so other backend comments never change
     * the sizes asserted. mine narrows this further to appuser id 1, whose rows the tests treat as
     * Ana's.
     */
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
        // At this point the first listed item is Bruno's, since openLesson waited for it and
        // nothing else has been posted.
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
        // After the reply, the first listed comment holds her reply in its reply list. Editing
        // loads that reply into the box, so the next send replaces its text. The check that
        // follows expects exactly one of her comments, now with the new words.
        screen.onEditComment(reply)
        send(screen, "Score it deeper, 1 cm.")
        assertTrue(app.waitFor { mine().map { it.get("comment").asString } == listOf("Score it deeper, 1 cm.") })

        // blank text is not sent; the box says so and takes the next comment
        send(screen, "   ")
        assertTrue(app.texts().toString(), app.waitFor { "Could not send the comment" in app.texts() })
        // Two stored comments means Bruno's plus her reply, so the blank text added nothing. "Rye
        // next time." then brings the count to three.
        assertEquals(2, stored().size)
        send(screen, "Rye next time.")
        assertTrue(app.waitFor { stored().size == 3 && mine().any { it.get("comment").asString == "Rye next time." } })
    }

    /** The confirmation the lesson screen shows; its "Yes" is tapped. */
    private fun confirm(title: String) {
        // The latest dialog must be showing and contain the title before its positive button is
        // pressed, so a dialog left over from an earlier step is not answered.
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && title in app.texts(it.window!!.decorView) } == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun anonymousCommentThenDeleteAndReport() {
        val screen = openLesson()
        app.lessonHeader()!!.binding.commentInput.tabSix.performClick()
        // a signed-in user may comment anonymously
        val box = (overlay(screen).commentInput as CommentInput).findViewById<CheckBox>(ANONYMOUS_BOX)
        assertEquals(View.VISIBLE, box.visibility)
        box.performClick()
        send(screen, "Asking for a friend.")
        assertTrue(app.waitFor { mine().any { it.get("comment").asString == "Asking for a friend." && it.get("anonymous")?.asBoolean == true } })
        // Two listed means her anonymous comment plus Bruno's.
        assertTrue(app.waitFor { screen.commentsAdapter!!.currentList.size == 2 })

        // her comment is deleted on the server and leaves the list
        screen.onDeleteComment(screen.commentsAdapter!!.currentList.first { it?.comment == "Asking for a friend." }!!)
        confirm("Excluir comentário")
        assertTrue(app.waitFor { mine().isEmpty() })
        assertTrue(app.waitFor { screen.commentsAdapter!!.currentList.map { it?.comment } == listOf("Mine cracked on top.") })

        // Bruno's comment, reported, is hidden for her
        screen.onReportCommentClicked(screen.commentsAdapter!!.currentList.first()!!)
        confirm("Report comment")
        assertTrue(app.waitFor { screen.commentsAdapter!!.currentList.isEmpty() })
        // The backend still stores Bruno's comment, so reporting hides it from her list without
        // deleting it.
        assertEquals(1, stored().size)
    }

    /** The option [itemId] of the row menu of the listed comment showing [text]; whether it was shown. */
    private fun menuItem(text: String, itemId: Int): Boolean {
        assertTrue(app.texts().toString(), app.waitFor { text in app.texts() })
        // The row is found by its text view id and exact text. The walk then climbs the ancestors
        // until one contains cc_menu, so the menu button of this row is clicked and not the button
        // of another row.
        val row = app.find { v -> v.takeIf { it.id == R.id.cc_text && (it as TextView).text.toString() == text } }!!
        generateSequence(row.parent as View) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.cc_menu) }.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val item = menu.menu.findItem(itemId)
        // Only a visible entry is clicked. The returned visibility lets a caller assert whether
        // the entry was offered at all.
        if (item.isVisible) shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
        return item.isVisible
    }

    @Test
    @Config(qualifiers = "h5000dp") // the comment rows below the lesson are laid out
    fun anotherUsersCommentIsDeletedFromItsRowMenuOnlyByAnAdmin() {
        val screen = openLesson()
        // the stand-in refuses a user who is not an admin, and the screen says so
        assertTrue(menuItem("Mine cracked on top.", R.id.comment_option_hide))
        confirm("Excluir comentário")
        assertTrue(app.texts().toString(), app.waitFor { "Something went wrong. Please try again." in app.texts() })
        assertEquals(1, stored().size)
        // an admin's delete is done
        app.backend.list("users")[0].asJsonObject.addProperty("is_producer", true)
        assertTrue(menuItem("Mine cracked on top.", R.id.comment_option_hide))
        confirm("Excluir comentário")
        assertTrue(app.waitFor { stored().isEmpty() })
        assertTrue(app.waitFor { screen.commentsAdapter!!.currentList.isEmpty() })
    }

    @Test
    @Config(qualifiers = "h5000dp")
    fun ownCommentIsDeletedThroughItsRowMenusEdit() {
        val screen = openLesson()
        app.lessonHeader()!!.binding.commentInput.tabSix.performClick()
        send(screen, "Too dark on the bottom.")
        assertTrue(app.waitFor { mine().size == 1 })
        // her row offers only the author's entry, which opens her comment in the box; its heading deletes it
        assertFalse(menuItem("Too dark on the bottom.", R.id.comment_option_hide))
        assertTrue(menuItem("Too dark on the bottom.", R.id.comment_option_more))
        // With her comment loaded in the box, the overlay's title reads as a delete entry. Tapping
        // it asks for a confirmation whose title differs from the row-menu delete.
        assertEquals("Excluir comentário", overlay(screen).titleView.text.toString())
        overlay(screen).titleView.performClick()
        confirm("Deseja excluir este comentário?")
        assertTrue(app.waitFor { mine().isEmpty() })
        assertTrue(app.waitFor { screen.commentsAdapter!!.currentList.map { it?.comment } == listOf("Mine cracked on top.") })
    }

    companion object {
        /**
         * This raw view id is looked up inside the CommentInput for the anonymous checkbox. If it
         * differs from the id the app build generates for that view, findViewById returns null and
         * the test fails.
         */
        const val ANONYMOUS_BOX = 2131362114
    }
}
