package com.garreno.app.ui.lesson.lesson_detail

import app.player2.VideoPlayerFragment
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import webvideo.WebVideoPlayerFragment

/**
 * The video player's own controls (its controller layout) over a video lesson: the help control opens
 * the shared bottom sheet with the help title, message and options, whose "Exit fullscreen" hands the lesson
 * to the web player; the settings control opens the quality, captions and speed choices.
 */
@RunWith(RobolectricTestRunner::class)
class LessonHelpTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /** The lesson's video player, its controls shown as after a tap on the video; taps the control [id]. */
    private fun tapControl(screen: LessonDetailFragment, id: Int): VideoPlayerFragment {
        var player: VideoPlayerFragment? = null
        assertTrue(app.waitFor(30) {
            player = screen.childFragmentManager.findFragmentByTag("media_fragment") as? VideoPlayerFragment
            player?.controlsBinding != null && player?.exoPlayerVideoInterface != null
        })
        player!!.playerBinding!!.playerView.showController()
        app.idle(1)
        app.find(player!!.requireView()) { v -> v.takeIf { it.id == id } }!!.performClick()
        return player!!
    }

    /** Signed in from the start, the video lesson opened from its product's row. */
    private fun openVideoLesson(): LessonDetailFragment {
        app.bindMediaService()
        app.startSignedIn()
        return app.openLesson(4, "Sourdough", "Feeding the starter")
    }

    private fun sheetTexts(): List<String> {
        assertTrue("on " + app.all(), app.waitFor(20) { app.all().any { it is BottomSheetDialogFragment && it.view != null } })
        return app.texts(app.all().first { it is BottomSheetDialogFragment }.requireView())
    }

    @Test
    fun helpControlOpensTheHelpSheet() {
        val screen = openVideoLesson()
        tapControl(screen, R.id.video_controls_help)
        val texts = sheetTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Need help?", "Choose what you need help with.", "Exit fullscreen", "Reload video")))

        app.tap("Exit fullscreen", root = app.all().first { it is BottomSheetDialogFragment }.requireView())
        assertTrue(app.waitFor(20) { screen.childFragmentManager.findFragmentByTag("media_fragment") is WebVideoPlayerFragment })
        val web = screen.childFragmentManager.findFragmentByTag("media_fragment")!!
        assertEquals(app.backend.baseUrl + "files/media/starter.m3u8", web.requireArguments().getString("url_param"))
    }

    @Test
    fun settingsControlOpensQualityCaptionsAndSpeed() {
        val screen = openVideoLesson()
        tapControl(screen, R.id.video_controls_settings)
        val texts = sheetTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Settings", "Quality", "Auto", "Captions", "No subtitles", "Speed", "1.0x")))
    }
}
