package com.garreno.app.ui.lesson.lesson_detail

import androidx.media3.common.Player
import app.player4.PlayerController
import com.garreno.app.AppRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 26/36: when an audio lesson plays to its end, the lesson screen counts down and opens the next
 * lesson by itself (the configs' automatic_next_lesson).
 */
@RunWith(RobolectricTestRunner::class)
class AutoplayTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun theEndOfAnAudioLessonOpensTheNextOne() {
        app.bindMediaService()
        app.startSignedIn()
        app.openLesson(6, "Dough podcast", "Why dough rises")
        val first = app.screen() as LessonDetailFragment
        val exo = KoinJavaComponent.get<PlayerController>(PlayerController::class.java)
        assertTrue(app.waitFor(30) { exo.player?.currentMediaItem?.mediaId == "601" })
        // the player reports the end of the stream
        exo.onPlaybackStateChanged(Player.STATE_ENDED)
        assertTrue("on " + app.screen() + " " + app.texts(), app.waitFor(40) {
            app.screen() !== first && (app.screen() as? LessonDetailFragment)?.currentLesson()?.id == 602
        })
    }
}
