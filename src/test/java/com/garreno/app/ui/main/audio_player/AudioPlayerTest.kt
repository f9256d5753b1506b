package com.garreno.app.ui.main.audio_player

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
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

/** Job 26: an audio (SOUND) lesson opens the audio player, which hands the lesson's item to MediaService's session. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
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
    fun soundLessonPlaysThroughTheMediaSession() {
        app.start()
        assertTrue(app.waitFor(40) { runCatching { app.activity.findViewById<View>(com.garreno.app.R.id.frameLayout2) != null }.getOrDefault(false) })
        app.idle(1)
        app.submitSignIn()
        assertTrue("on " + app.screen(), app.waitFor(60) { app.screen() is HomeFragment })
        app.idle(2)
        (app.screen() as HomeFragment).onProductClick(Product(id = 6, name = "Dough podcast"))
        assertTrue(app.texts().toString(), app.waitFor(30) { "Why dough rises" in app.texts() })
        tap("Why dough rises")

        // the lesson screen shows the audio player as its media part
        assertTrue("on " + app.screen(), app.waitFor(30) { app.screen() is LessonDetailFragment })
        val lesson = app.screen() as LessonDetailFragment
        assertTrue(app.waitFor(20) { lesson.childFragmentManager.findFragmentByTag("media_fragment") is AudioPlayerFragment })
        val audio = lesson.childFragmentManager.findFragmentByTag("media_fragment") as AudioPlayerFragment

        // once its controller is connected, the session plays the lesson's file
        assertTrue(app.waitFor(20) { audio.mediaController != null && service.mediaSession?.player?.currentMediaItem?.mediaId == "601" })
        val item = service.mediaSession!!.player.currentMediaItem!!
        assertEquals(app.backend.baseUrl + "files/media/podcast-1.mp3", item.localConfiguration?.uri.toString())
        assertEquals("Why dough rises", item.mediaMetadata.title.toString())
        assertTrue(service.mediaSession!!.player.playWhenReady)
    }
}
