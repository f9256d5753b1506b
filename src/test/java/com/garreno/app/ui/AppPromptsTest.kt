package com.garreno.app.ui

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garreno.app.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Job 5: the first-launch promo and the in-app review prompt. MainActivity builds Play's managers itself
 * (AppUpdateManagerFactory / ReviewManagerFactory), so Play's fakes cannot be handed in: these tests show
 * what the app does with Play absent.
 */
@RunWith(RobolectricTestRunner::class)
class AppPromptsTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun promoShowsOnFirstOpeningOnly() {
        val first = app.start()
        val promo = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(promo.isShowing)
        assertEquals("Welcome! Sign in or create your account to start learning.",
            promo.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNotNull(first.promoDialog)

        app.controller.pause().stop().destroy()
        val second = app.start()
        assertNull(second.promoDialog)
    }

    @Test
    fun reviewIsAskedAfterEightOpeningsAtMostEveryThreeDays() {
        val activity = app.start()
        val prefs = activity.preferences()

        prefs.put(7, "app_openings")
        activity.maybeRequestAppReview()
        assertNull(prefs.get(Long::class.java, "last_app_rate_time"))

        prefs.put(8, "app_openings")
        activity.maybeRequestAppReview()
        app.idle(1)
        val askedAt = prefs.get(Long::class.java, "last_app_rate_time")!!
        assertTrue(System.currentTimeMillis() - askedAt < 60_000)

        val dayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000L
        prefs.put(dayAgo, "last_app_rate_time")
        activity.maybeRequestAppReview()
        assertEquals(dayAgo, prefs.get(Long::class.java, "last_app_rate_time"))
    }
}
