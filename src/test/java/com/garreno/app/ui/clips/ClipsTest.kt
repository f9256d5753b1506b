package com.garreno.app.ui.clips

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** Jobs 62-63: the shorts tab opens the clips feed; a clip liked and unliked, reported watched, its call to action followed. */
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

    @Test
    fun theShortsTabShowsTheFeedAndAClipIsLikedWatchedAndItsButtonFollowed() {
        app.startSignedIn()
        // the configuration enables the shorts tab
        val main = app.activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as com.garreno.app.ui.main.MainFragment
        val tab = main.binding.bottomNav.findViewById<View>(R.id.marketFragment)
        assertTrue("tab " + tab?.visibility, app.waitFor(15) { tab.isShown })
        tab.performClick()
        assertTrue(main.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.toString() + state(), app.waitFor { app.all().any { it is ClipsFragment } && "Shaping a boule" in app.composeTexts() })
        // the clip on screen is sent watched once
        assertTrue(app.waitFor { "1" in ana().ids("watched_clips") })

        // the heart likes it, a second tap takes the like back
        val heart = { app.composeNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Like") } }
        heart().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(app.waitFor { "1" in ana().ids("liked_clips") })
        heart().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(app.waitFor { "1" !in ana().ids("liked_clips") })

        // the call to action opens its link through the action navigator
        app.composeTap("See the course")
        assertEquals("https://example.com/courses/bread", nextOpened())
    }
}
