package com.garreno.app.ui.lesson.lesson_detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.lessondetail.LessonDetailViewHolder
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 35: the lesson screen's share tab hands the lesson's link to the system share sheet. */
@RunWith(RobolectricTestRunner::class)
class ShareLessonTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun <T> find(v: View, pick: (View) -> T?): T? {
        if (v.visibility != View.VISIBLE) return null
        pick(v)?.let { return it }
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), pick)?.let { return it }
        return null
    }

    /** The lesson's header row (title, tabs) in the lesson screen's list. */
    private fun header(): LessonDetailViewHolder? = find(app.activity.window.decorView) { v ->
        (v.parent as? RecyclerView)?.getChildViewHolder(v) as? LessonDetailViewHolder
    }

    @Test
    fun shareTabSendsTheLessonLink() {
        app.start()
        assertTrue(app.waitFor(40) { app.activity.findViewById<View>(R.id.frameLayout2) != null })
        app.idle(1)
        app.submitSignIn()
        assertTrue("on " + app.screen(), app.waitFor(60) { app.screen() is HomeFragment })
        (app.screen() as HomeFragment).onProductClick(Product(id = 9, name = "Loaves for friends"))
        assertTrue(app.waitFor(30) { (app.screen() as? ProductDetailFragment)?.binding?.loadingCell?.root?.visibility == View.GONE })
        // the lesson's row in the module list (the name also shows as the next lesson above it)
        var row: View = find(app.activity.window.decorView) { v ->
            v.takeIf { it is TextView && it.text.toString() == "Gift loaves" && generateSequence(it.parent) { p -> p.parent }.any { p -> p is RecyclerView } }
        }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        assertTrue("on " + app.screen(), app.waitFor(30) { app.screen() is LessonDetailFragment })

        assertTrue(app.waitFor(30) { header()?.binding?.commentInput?.tabSeven?.visibility == View.VISIBLE })
        while (shadowOf(app.activity).nextStartedActivity != null) Unit
        header()!!.binding.commentInput.tabSeven.performClick()
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("https://members.example.com/lessons/901", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
