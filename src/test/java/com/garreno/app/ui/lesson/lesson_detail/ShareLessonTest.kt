package com.garreno.app.ui.lesson.lesson_detail

import android.content.Intent
import android.view.View
import androidx.core.content.IntentCompat
import com.garreno.app.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lesson screen's share tab hands the lesson's link to the system share sheet. */
@RunWith(RobolectricTestRunner::class)
class ShareLessonTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun shareTabSendsTheLessonLink() {
        app.startSignedIn()
        // the lesson's row in the module list (the name also shows as the next lesson above it)
        app.openLesson(9, "Loaves for friends", "Gift loaves")

        assertTrue(app.waitFor(30) { app.lessonHeader()?.binding?.commentInput?.tabSeven?.visibility == View.VISIBLE })
        while (shadowOf(app.activity).nextStartedActivity != null) Unit
        app.lessonHeader()!!.binding.commentInput.tabSeven.performClick()
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("https://members.example.com/lessons/901", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
