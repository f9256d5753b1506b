package com.garreno.app.ui.clips

import android.content.Intent
import android.net.Uri
import android.view.View
import br.com.alvebex.clips.ClipsFragment
import com.garreno.app.AppRun
import com.garreno.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The clips feed from a link: /clips/{code} opens the feed at that clip once its access is granted, and
 * carries out the access answer's action otherwise. (A class of its own: started in one JVM after
 * ClipsTest, the next signed-in start's screens stopped changing.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h5000dp")
class ClipLinkTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun state() = "${app.all().map { it.javaClass.simpleName }}: ${app.composeTexts()}"
    private fun nextOpened() = shadowOf(app.activity).nextStartedActivity?.data?.toString()

    @Test
    fun aClipLinkOpensThatClipOrWhatItsAccessAnswerHolds() {
        app.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://members.example.com/clips/2")))
        assertTrue(app.waitFor(40) { app.activity.findViewById<View>(R.id.frameLayout2) != null })
        app.idle(1)
        app.submitSignIn()
        assertTrue(state(), app.waitFor(30) { app.all().any { it is ClipsFragment } && "Scoring patterns" in app.composeTexts() })
        assertTrue(state(), "Shaping a boule" !in app.composeTexts())

        // a clip of a course the user has not bought: its access answer's action is carried out instead
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://members.example.com/clips/3")))
        assertTrue(app.waitFor { shadowOf(app.activity).peekNextStartedActivity() != null })
        assertEquals("https://example.com/buy/masterclass", nextOpened())
    }
}
