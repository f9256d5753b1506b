package com.garreno.app.ui.lesson.get_lesson

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.media3.session.MediaSessionService
import com.garreno.app.AppRun
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 24: a lesson is opened through the controller screen, which loads it by id and routes it by its action. */
@RunWith(RobolectricTestRunner::class)
class GetLessonTest {
    private val app = AppRun()

    private var mediaService: org.robolectric.android.controller.ServiceController<MediaService>? = null

    @After
    fun stop() {
        mediaService?.destroy() // its media session is registered process-wide
        app.close()
    }

    /** Taps the first row showing the text (the nearest clickable parent of the text). */
    private fun tap(text: String) {
        fun rows(v: View): List<View> {
            if (v.visibility != View.VISIBLE) return emptyList()
            if (v is TextView && v.text.toString() == text) {
                var p: View? = v
                while (p != null && !p.hasOnClickListeners()) p = p.parent as? View
                return listOfNotNull(p)
            }
            return if (v is ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it)) } else emptyList()
        }
        (rows(app.activity.window.decorView).firstOrNull() ?: throw AssertionError("no \"$text\" row in ${app.texts()}")).performClick()
    }

    /** Starts the app, lets the system bind the media service (the lesson screen's player does), signs in as ana. */
    private fun signIn() {
        app.start()
        val name = ComponentName(app.activity, MediaService::class.java)
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(name)
        val service = Robolectric.buildService(MediaService::class.java, intent).also { mediaService = it }.create().get()
        shadowOf(app.activity.application).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent))
        assertTrue(app.waitFor(40) { runCatching { app.activity.findViewById<View>(com.garreno.app.R.id.frameLayout2) != null }.getOrDefault(false) })
        app.idle(1)
        app.submitSignIn()
        assertTrue("on " + app.screen(), app.waitFor(60) { app.screen() is HomeFragment })
    }

    @Test
    fun lessonTappedInItsProductIsLoadedAndOpened() {
        signIn()
        (app.screen() as HomeFragment).onProductClick(Product(id = 4, name = "Sourdough"))
        assertTrue(app.waitFor(30) { (app.screen() as? ProductDetailFragment)?.binding?.loadingCell?.root?.visibility == View.GONE })
        tap("Feeding the starter")
        // the main screen hands the lesson to the controller screen (GetLessonFragment), which loads it by id and
        // opens the lesson screen with the lesson as the server gave it to ana (her resume position included)
        assertTrue("on " + app.screen(), app.waitFor(30) { app.screen() is LessonDetailFragment })
        val lesson = (app.screen() as LessonDetailFragment).currentLesson()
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
