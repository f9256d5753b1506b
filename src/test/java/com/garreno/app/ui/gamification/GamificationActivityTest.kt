/*
 * Drives the signed-in app from the profile tab to the gamification screen and checks that
 * screen's Compose texts. The first backend user gets a score and a position before the app
 * starts. The test then taps the profile menu and the gamification block and takes the Intent the
 * main activity asked to start. Robolectric only records that start, so the test builds
 * GamificationActivity from the Intent itself. The texts are then read from that activity's own
 * decor view.
 */
package com.garreno.app.ui.gamification

import android.view.View
import com.google.gson.JsonObject
import br.com.alvebex.gamification.GamificationActivity
import com.garreno.app.AppRun
import com.garreno.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile header's gamification block opens GamificationActivity, which shows the rules and the users'
 * ranking from GamificationApi (the signed-in user marked) and the achievements.
 */
@RunWith(RobolectricTestRunner::class)
class GamificationActivityTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun theProfileGamificationBlockShowsRulesRankingAndAchievements() {
        // This must run before startSignedIn so the profile header loads these values. The "120"
        // here is the "120 points" expected in the ranking.
        app.backend.list("users")[0].asJsonObject.add("gamification", JsonObject().apply { addProperty("score", "120"); addProperty("position_str", "1st") })
        app.startSignedIn()
        assertTrue(app.waitFor(15) { app.activity.findViewById<View>(R.id.menu_me)?.isShown == true })
        app.activity.findViewById<View>(R.id.menu_me).performClick()
        assertTrue(app.waitFor(15) { app.activity.findViewById<View>(R.id.gamification_container)?.isShown == true })
        app.activity.findViewById<View>(R.id.gamification_container).performClick()
        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(GamificationActivity::class.java.name, intent.component?.className)

        // setup() creates, starts and resumes the activity, so its content loads and the ranking
        // can be waited for.
        val gamification = Robolectric.buildActivity(GamificationActivity::class.java, intent).setup().get()
        val root = gamification.window.decorView
        assertTrue(app.waitFor(30) { "Ranking" in app.composeTexts(root) })
        val texts = app.composeTexts(root)
        // rules, then the users by points: Ana (120) before Bruno (80)
        assertTrue("Watch a lesson" in texts && "10 points" in texts && "Earn points by watching lessons" in texts)
        val ana = texts.indexOf("1. Ana Souza (you)")
        assertTrue(ana >= 0 && texts.indexOf("2. Bruno Lima") > ana && "120 points" in texts)
        assertTrue("Achievements" in texts)
    }
}
