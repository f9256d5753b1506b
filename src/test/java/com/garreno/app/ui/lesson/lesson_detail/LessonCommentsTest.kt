package com.garreno.app.ui.lesson.lesson_detail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lessondetail.LessonDetailViewHolder
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.Product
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

    private fun <T> find(v: View, pick: (View) -> T?): T? {
        if (v.visibility != View.VISIBLE) return null
        pick(v)?.let { return it }
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), pick)?.let { return it }
        return null
    }

    private fun openLesson(): LessonDetailFragment {
        app.backend.obj("configs").getAsJsonObject("features").addProperty("enable_comments_lessons", true)
        app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(60) { app.screen() is HomeFragment })
        (app.screen() as HomeFragment).onProductClick(Product(id = 10, name = "Crust talk"))
        assertTrue(app.waitFor(30) { (app.screen() as? ProductDetailFragment)?.binding?.loadingCell?.root?.visibility == View.GONE })
        // the lesson's row in the module list
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else (v.parent as? View)?.let(::clickable)
        (find(app.activity.window.decorView) { v -> v.takeIf { it is TextView && it.text.toString() == "Crust and crumb" }?.let(::clickable) } ?: throw AssertionError(app.texts().toString())).performClick()
        assertTrue("on " + app.screen(), app.waitFor(30) { app.screen() is LessonDetailFragment })
        val screen = app.screen() as LessonDetailFragment
        assertTrue(app.waitFor(20) { screen.commentsAdapter?.currentList?.any { it?.comment == "Mine cracked on top." } == true })
        return screen
    }

    /** The lesson's header row (title, tabs). */
    private fun header(): LessonDetailViewHolder? = find(app.activity.window.decorView) { v ->
        (v.parent as? RecyclerView)?.getChildViewHolder(v) as? LessonDetailViewHolder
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
        assertTrue(app.waitFor { header()?.binding?.commentInput?.tabSix?.visibility == View.VISIBLE })
        header()!!.binding.commentInput.tabSix.performClick()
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
        header()!!.binding.commentInput.tabSix.performClick()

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
