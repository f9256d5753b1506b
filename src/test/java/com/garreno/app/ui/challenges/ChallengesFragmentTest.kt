package com.garreno.app.ui.challenges

import android.content.Intent
import android.net.Uri
import br.com.alvebex.challenges.presentation.ChallengesFragment
import android.view.View
import android.view.ViewGroup
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.google.android.material.card.MaterialCardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A challenge link opens the challenge screen (ChallengesFragment, Compose) with its missions;
 * the user joins it and sees the progress of the lessons already seen, opens a mission's link and reads its rules.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengesFragmentTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun aChallengeLinkShowsItsMissionsAndTheUserJoins() {
        app.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://members.example.com/challenges/1")))
        app.submitSignIn()
        assertTrue(app.waitFor(20) { app.screen() is ChallengesFragment && "Mix flour and water" in app.composeTexts() })
        val texts = app.composeTexts()
        assertTrue("Bake every day" in texts && "Knead every morning" in texts && "Not started · 0%" in texts)
        assertFalse(texts.any { it.startsWith("Score") })

        app.composeTap("Join the challenge")
        // Ana has seen Flour and water: the first mission (10 points) is done, she leads
        assertTrue(app.waitFor { "You joined the challenge" in app.composeTexts() && "Score: 10" in app.composeTexts() })
        assertTrue("Position: 1" in app.composeTexts() && "You are in this challenge" in app.composeTexts())
        assertFalse("Join the challenge" in app.composeTexts())

        // a mission's action goes to the ActionNavigator: its article opens outside the app
        app.composeTap("Knead every morning")
        assertEquals("https://members.example.com/articles/kneading", shadowOf(app.activity).nextStartedActivity?.dataString)

        app.composeTap("Rules")
        assertTrue(app.waitFor { "Bake one loaf a day for seven days." in app.composeTexts() })
    }

}
