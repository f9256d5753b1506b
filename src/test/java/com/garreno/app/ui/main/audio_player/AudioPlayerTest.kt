package com.garreno.app.ui.main.audio_player

import androidx.media3.common.Player
import com.garreno.app.AppRun
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An audio (SOUND) lesson opens the audio player, which hands the lesson's item to MediaService's session. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    private val app = AppRun()
    private lateinit var service: MediaService

    @Before
    fun bindMediaService() {
        service = app.bindMediaService()
    }

    @After
    fun stop() = app.close()

    @Test
    fun soundLessonPlaysThroughTheMediaSession() {
        app.startSignedIn()
        app.idle(2)
        app.openProduct(6, "Dough podcast")
        assertTrue(app.texts().toString(), app.waitFor(30) { "Why dough rises" in app.texts() })
        app.tap("Why dough rises", inList = true)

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

    /** An audio lesson played to its end counts down and opens the next lesson (automatic next lesson is on). */
    @Test
    fun audioLessonPlayedToItsEndOpensTheNextLesson() {
        app.startSignedIn()
        app.idle(2)
        app.openProduct(6, "Dough podcast")
        assertTrue(app.texts().toString(), app.waitFor(30) { "Why dough rises" in app.texts() })
        app.tap("Why dough rises", inList = true)
        assertTrue("on " + app.screen(), app.waitFor(30) { (app.screen() as? LessonDetailFragment)?.currentLesson()?.id == 601 })
        val first = app.screen() as LessonDetailFragment
        assertTrue(app.waitFor(20) { (first.childFragmentManager.findFragmentByTag("media_fragment") as? AudioPlayerFragment)?.mediaController != null })
        val audio = first.childFragmentManager.findFragmentByTag("media_fragment") as AudioPlayerFragment
        // the player plays, then reaches its end as ExoPlayer reports it: the ended state, then playing stops
        audio.viewModel.onIsPlayingChanged(true)
        app.idle(1)
        audio.viewModel.onPlaybackStateChanged(Player.STATE_ENDED)
        audio.viewModel.onIsPlayingChanged(false)
        // the next lesson is fetched and opens when its countdown has run out
        assertTrue("on " + app.screen() + " " + app.texts(), app.waitFor(30) { app.screen() !== first && (app.screen() as? LessonDetailFragment)?.currentLesson()?.id == 602 })
        assertTrue(app.waitFor(20) { service.mediaSession?.player?.currentMediaItem?.mediaId == "602" })
    }
}
