package com.garreno.app.ui.lesson.lesson_detail

import app.player2.PlayerControlsClickListener
import app.player2.VideoPlayerFragment
import com.garreno.app.AppRun
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 40: the video player's help control opens the shared bottom sheet with the help title, message and options. */
@RunWith(RobolectricTestRunner::class)
class LessonHelpTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun helpControlOpensTheHelpSheet() {
        app.bindMediaService()
        app.startSignedIn()
        val screen = app.openLesson(4, "Sourdough", "Feeding the starter")
        var player: VideoPlayerFragment? = null
        assertTrue(app.waitFor(30) {
            player = screen.childFragmentManager.findFragmentByTag("media_fragment") as? VideoPlayerFragment
            player?.exoPlayerVideoInterface != null
        })
        // the help control's listener (the player's control bar is not laid out under Robolectric)
        PlayerControlsClickListener(player!!, 4).onClick(player!!.requireView())
        assertTrue("on " + app.all(), app.waitFor(20) { app.all().any { it is BottomSheetDialogFragment && it.view != null } })
        val sheet = app.all().first { it is BottomSheetDialogFragment }
        val texts = app.texts(sheet.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Need help?", "Choose what you need help with.", "Exit fullscreen", "Reload video")))
    }
}
