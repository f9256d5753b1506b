package app.player2

import android.net.Uri
import android.view.View
import app.player4.PlayerController
import com.garreno.app.AppRun
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import webvideo.WebVideoPlayerFragment as WebPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/**
 * A video lesson opened from its product plays in the lesson screen's player: the player
 * fragment gets the lesson's HLS address, the user's resume position and the watermark, and hands
 * the stream to the media service's player. (No video is decoded under Robolectric.) A stream that fails hands the
 * lesson to the web player.
 */
@RunWith(RobolectricTestRunner::class)
class LessonVideoTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun videoLessonPlaysItsStreamFromTheSavedPosition() {
        app.bindMediaService()
        app.startSignedIn()
        app.openLesson(4, "Sourdough", "Feeding the starter")

        var player: VideoPlayerFragment? = null
        assertTrue("on " + app.screen(), app.waitFor(30) {
            player = (app.screen() as? LessonDetailFragment)?.childFragmentManager?.findFragmentByTag("media_fragment") as? VideoPlayerFragment
            player?.view != null
        })
        val hls = app.backend.baseUrl + "files/media/starter.m3u8"
        with(player!!) {
            assertEquals(Uri.parse(hls), mediaUri)
            assertEquals(95_000L, startPosition) // ana stopped at 95 s
            // the watermark: the viewer's name and e-mail over the video
            val watermark = playerBinding!!.infoPanel!!
            assertEquals(View.VISIBLE, watermark.root.visibility)
            assertEquals("Licensed to", watermark.titleView.text.toString())
            assertEquals("Ana Souza", watermark.nameView.text.toString())
            assertEquals("ana@example.com", watermark.emailView.text.toString())
        }
        // the controller connects to the media service, whose player is handed the stream
        val exo = KoinJavaComponent.get<PlayerController>(PlayerController::class.java)
        assertTrue(app.waitFor(20) { player!!.player != null && exo.player?.currentMediaItem?.localConfiguration?.uri == Uri.parse(hls) })
        assertEquals("401", exo.player!!.currentMediaItem!!.mediaId)
        assertTrue(exo.player!!.playWhenReady)
        // the fragment's subtitle and quality menus act on the track selector of that player
        assertSame(exo.player!!.trackSelector, player!!.trackSelector)
    }

    /** The stand-in answers 404 for the stream: the player's error swaps in the web player with the lesson's action url (Crashlytics keys the error). */
    @Test
    fun videoWhoseStreamFailsOpensTheWebPlayer() {
        app.bindMediaService()
        app.startSignedIn()
        val screen = app.openLesson(4, "Sourdough", "Feeding the starter")
        assertTrue("on " + app.all(), app.waitFor(60) { screen.childFragmentManager.findFragmentByTag("media_fragment") is WebPlayerFragment })
        val web = screen.childFragmentManager.findFragmentByTag("media_fragment")!!
        assertEquals(app.backend.baseUrl + "files/media/starter.m3u8", web.requireArguments().getString("url_param"))
    }
}
