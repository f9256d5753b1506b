package com.garreno.app.ui.gamification

import android.widget.ImageButton
import br.com.alvebex.gamification.GamificationActivity
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 65: the home streak action opens GamificationActivity, which shows the rules and the users'
 * ranking from GamificationApi (the signed-in user marked) and the achievements.
 */
@RunWith(RobolectricTestRunner::class)
class GamificationActivityTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun theStreakActionShowsRulesRankingAndAchievements() {
        app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(20) { app.screen() is HomeFragment && app.activity.findViewById<ImageButton>(R.id.notification_arrow) != null })
        app.activity.findViewById<ImageButton>(R.id.notification_arrow).performClick()
        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(GamificationActivity::class.java.name, intent.component?.className)

        val gamification = Robolectric.buildActivity(GamificationActivity::class.java, intent).setup().get()
        val root = gamification.window.decorView
        assertTrue(app.waitFor { "Ranking" in app.composeTexts(root) })
        val texts = app.composeTexts(root)
        // rules, then the users by points: Ana (120) before Bruno (80)
        assertTrue("Watch a lesson" in texts && "10 points" in texts && "Earn points by watching lessons" in texts)
        val ana = texts.indexOf("1. Ana Souza (you)")
        assertTrue(ana >= 0 && texts.indexOf("2. Bruno Lima") > ana && "120 points" in texts)
        assertTrue("Achievements" in texts)
    }
}
