/*
 * Follows an audio lesson's "Next lesson" flow from lesson 601 of product 6 to lesson 602. A
 * MediaService is bound before each test and kept in service, so the test can check both the new
 * LessonDetailFragment and the service's media session. The last checks tie the session's current
 * item to the lesson: its mediaId is the lesson id as a string, and its uri points at the
 * backend's file.
 */
package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.app.AppRun
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From an audio lesson, "Next lesson" fetches the next one and opens it; its player hands the new item to the session. */
@RunWith(RobolectricTestRunner::class)
class NextLessonTest {
    private val app = AppRun()
    private lateinit var service: MediaService

    @Before
    fun bindMediaService() {
        service = app.bindMediaService()
    }

    @After
    fun stop() = app.close()

    @Test
    fun nextLessonOpensAndPlays() {
        app.startSignedIn()
        app.idle(2)
        app.openProduct(6, "Dough podcast")
        assertTrue(app.texts().toString(), app.waitFor(30) { "Why dough rises" in app.texts() })
        app.tap("Why dough rises", inList = true)
        assertTrue(app.waitFor(30) { (app.screen() as? LessonDetailFragment)?.currentLesson()?.id == 601 && "Next lesson" in app.texts() })
        // Kept so that the wait below demands a new fragment instance, not just a lesson id change
        // on the same screen.
        val first = app.screen()

        app.tap("Next lesson")
        assertTrue("on " + app.screen() + " " + app.texts(), app.waitFor(30) { app.screen() !== first && (app.screen() as? LessonDetailFragment)?.currentLesson()?.id == 602 })
        val next = app.screen() as LessonDetailFragment
        assertTrue(app.texts().toString(), app.waitFor(10) { "Ovens at home" in app.texts() })
        assertTrue(app.waitFor(20) { next.childFragmentManager.findFragmentByTag("media_fragment") is AudioPlayerFragment })
        assertTrue(app.waitFor(20) { service.mediaSession?.player?.currentMediaItem?.mediaId == "602" })
        assertEquals(app.backend.baseUrl + "files/media/podcast-2.mp3", service.mediaSession!!.player.currentMediaItem!!.localConfiguration?.uri.toString())
    }
}
