package com.garreno.app.ui.lesson.ai

import br.com.alvebex.clips.ClipsFragment
import com.garreno.app.AppRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The lesson's AI action "Clips" opens the clips screen with the lesson's own clips (ClipLoadTask, the
 * service's `load` of the lesson). A class of its own: a second clips screen in one JVM does not start its effects.
 */
@RunWith(RobolectricTestRunner::class)
class AiClipsTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun clipsActionShowsTheLessonsClips() {
        app.startSignedIn()
        app.openLesson(38, "Sourdough basics", "Feeding a starter")
        assertTrue(app.waitFor(30) { "Clips" in app.composeTexts() })
        app.composeTap("Clips")
        assertTrue(app.composeTexts().toString(), app.waitFor(30) {
            app.all().any { it is ClipsFragment } && "Feeding the starter" in app.composeTexts()
        })
    }
}
