package com.garreno.app.ui.clips

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.SilenceMediaSource
import androidx.media3.ui.PlayerView
import br.com.alvebex.clips.ClipsFragment
import com.garreno.app.AppRun
import com.garreno.app.R
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The shorts tab opens the clips feed; a clip liked, unliked and liked by a double tap, reported watched, its call to action followed, its video played and archived past 80 percent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h5000dp")
class ClipsTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun state() = "${app.all().map { it.javaClass.simpleName }}: ${app.composeTexts()}"
    private fun ana() = app.backend.list("users").map { it.asJsonObject }.first { it.get("email").asString == "ana@example.com" }
    private fun JsonObject.ids(key: String) = getAsJsonArray(key)?.map { it.asString }.orEmpty()
    private fun nextOpened() = shadowOf(app.activity).nextStartedActivity?.data?.toString()

    private fun doubleTap(v: View) {
        repeat(2) {
            val t = SystemClock.uptimeMillis()
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.width / 2f, v.height / 2f, 0))
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, v.width / 2f, v.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun theShortsTabShowsTheFeedAndAClipIsLikedWatchedAndItsButtonFollowed() {
        app.startSignedIn()
        // the configuration enables the shorts tab
        val main = app.activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as com.garreno.app.ui.main.MainFragment
        val tab = main.binding.bottomNav.findViewById<View>(R.id.marketFragment)
        assertTrue(app.waitFor(15) { tab.isShown })
        tab.performClick()
        assertTrue(state(), app.waitFor { app.all().any { it is ClipsFragment } && "Shaping a boule" in app.composeTexts() })
        // the clip on screen is sent watched once
        assertTrue(app.waitFor { "1" in ana().ids("watched_clips") })

        // the heart likes it, a second tap takes the like back
        val heart = { app.composeNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Like") } }
        heart().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(app.waitFor { "1" in ana().ids("liked_clips") })
        heart().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(app.waitFor { "1" !in ana().ids("liked_clips") })
        // a double tap on the clip likes it again
        doubleTap(app.find { it as? ComposeView }!!)
        assertTrue(app.waitFor { "1" in ana().ids("liked_clips") })
        assertEquals(ToggleableState.On, heart().config.getOrNull(SemanticsProperties.ToggleableState))

        // the call to action opens its link through the action navigator
        app.composeTap("See the course")
        assertEquals("https://example.com/courses/bread", nextOpened())

        // the clip's video plays in its page; once playback passes 80 percent the clip is archived
        val player = app.find { it as? PlayerView }!!.player as ExoPlayer
        assertEquals("${app.backend.baseUrl}files/media/clip1.mp4", player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue("1" !in ana().ids("archived_clips"))
        // Robolectric decodes no video: a minute of silence stands for the clip, played from 50 s
        player.setMediaSource(SilenceMediaSource(60_000_000))
        player.prepare()
        player.seekTo(50_000)
        assertTrue(app.waitFor { "1" in ana().ids("archived_clips") })
    }
}
