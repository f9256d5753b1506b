package com.garreno.app.ui.lesson.lesson_detail

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 36: from an audio lesson, "Next lesson" fetches the next one and opens it; its player hands the new item to the session. */
@RunWith(RobolectricTestRunner::class)
class NextLessonTest {
    private val app = AppRun()
    private lateinit var service: MediaService

    /**
     * Robolectric starts no service on bindService: the test plays the system's part, creating the
     * manifest's MediaService and handing its binder to whoever binds it (the player's controller).
     */
    @Before
    fun bindMediaService() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(context, MediaService::class.java.name)
        service = Robolectric.buildService(MediaService::class.java, intent).create().get()
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
    }

    @After
    fun stop() {
        service.onDestroy()
        app.close()
    }

    /** Taps the row showing [text]: the nearest ancestor of a matching text view that takes clicks. */
    private fun tap(text: String) {
        val hits = mutableListOf<View>()
        fun search(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.toString() == text) hits += v
            if (v is ViewGroup) for (i in 0 until v.childCount) search(v.getChildAt(i))
        }
        search(app.activity.window.decorView)
        val row = hits.firstNotNullOfOrNull { hit ->
            generateSequence(hit) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        } ?: throw AssertionError("no \"$text\" row in ${app.texts()}")
        row.performClick()
    }

    @Test
    fun nextLessonOpensAndPlays() {
        app.start()
        assertTrue(app.waitFor(40) { runCatching { app.activity.findViewById<View>(com.garreno.app.R.id.frameLayout2) != null }.getOrDefault(false) })
        app.idle(1)
        app.submitSignIn()
        assertTrue("on " + app.screen(), app.waitFor(60) { app.screen() is HomeFragment })
        app.idle(2)
        (app.screen() as HomeFragment).onProductClick(Product(id = 6, name = "Dough podcast"))
        assertTrue(app.texts().toString(), app.waitFor(30) { "Why dough rises" in app.texts() })
        tap("Why dough rises")
        assertTrue(app.waitFor(30) { (app.screen() as? LessonDetailFragment)?.currentLesson()?.id == 601 && "Next lesson" in app.texts() })
        val first = app.screen()

        tap("Next lesson")
        assertTrue("on " + app.screen() + " " + app.texts(), app.waitFor(30) { app.screen() !== first && (app.screen() as? LessonDetailFragment)?.currentLesson()?.id == 602 })
        val next = app.screen() as LessonDetailFragment
        assertTrue(app.texts().toString(), app.waitFor(10) { "Ovens at home" in app.texts() })
        assertTrue(app.waitFor(20) { next.childFragmentManager.findFragmentByTag("media_fragment") is AudioPlayerFragment })
        assertTrue(app.waitFor(20) { service.mediaSession?.player?.currentMediaItem?.mediaId == "602" })
        assertEquals(app.backend.baseUrl + "files/media/podcast-2.mp3", service.mediaSession!!.player.currentMediaItem!!.localConfiguration?.uri.toString())
    }
}
