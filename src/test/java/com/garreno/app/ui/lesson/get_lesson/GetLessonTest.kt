package com.garreno.app.ui.lesson.get_lesson

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.garreno.app.AppRun
import com.garreno.app.ui.main.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A lesson is opened through the controller screen, which loads it by id and routes it by its action. */
@RunWith(RobolectricTestRunner::class)
class GetLessonTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /** Starts the app, lets the system bind the media service (the lesson screen's player does), signs in as ana. */
    private fun signIn() {
        app.bindMediaService()
        app.startSignedIn()
    }

    @Test
    fun lessonTappedInItsProductIsLoadedAndOpened() {
        signIn()
        // the main screen hands the lesson to the controller screen (GetLessonFragment), which loads it by id and
        // opens the lesson screen with the lesson as the server gave it to ana (her resume position included)
        val lesson = app.openLesson(4, "Sourdough", "Feeding the starter").currentLesson()
        assertEquals(401, lesson.id)
        assertEquals("VIDEO", lesson.action?.type)
        assertEquals(95, lesson.last_time_seconds)
        assertEquals("Feeding the starter", lesson.name)
    }

    @Test
    fun lessonNotYetOpenFromANotificationShowsWhenItOpens() {
        signIn()
        app.controller.newIntent(Intent().putExtra("screen", "lesson").putExtra("id", "402"))
        fun waiting() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "Coming soon" in app.texts(it.window!!.decorView) } as AlertDialog?
        assertTrue("on " + app.screen(), app.waitFor(30) { waiting() != null })
        assertTrue(app.texts(waiting()!!.window!!.decorView).contains("This lesson opens next week."))
        waiting()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue("on " + app.screen(), app.waitFor(10) { app.screen() is HomeFragment })
    }
}
