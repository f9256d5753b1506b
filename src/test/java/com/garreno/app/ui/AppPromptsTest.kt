/*
 * Drives MainActivity through AppRun to check three prompts it can show at start: the welcome
 * promo, the in-app review request and the flexible in-app update. The promo test starts the
 * activity twice to show that only the first opening gets the promo. The review test writes the
 * openings count and the last ask time into the activity's preferences, then calls
 * maybeRequestAppReview directly. The update test swaps AppUpdateManagerFactory for PlayUpdates,
 * so a FakeAppUpdateManager leads the app from confirmation through download to install.
 */
package com.garreno.app.ui

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * The in-app update, the first-launch promo and the in-app review prompt. MainActivity builds Play's
 * managers itself (AppUpdateManagerFactory / ReviewManagerFactory); the update test shadows the factory so
 * that it hands out Play's own FakeAppUpdateManager, the other tests show what the app does with Play absent.
 */
@RunWith(RobolectricTestRunner::class)
class AppPromptsTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own AppRun.
     */
    private val app = AppRun()

    /**
     * Runs after every test, including one that failed midway, so no run outlives its test.
     */
    @After
    fun stop() = app.close()

    @Test
    fun promoShowsOnFirstOpeningOnly() {
        val first = app.start()
        // Takes the latest dialog as the promo, so no other dialog may open on first start before
        // this check.
        val promo = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(promo.isShowing)
        assertEquals("Welcome! Sign in or create your account to start learning.",
            promo.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNotNull(first.promoDialog)

        // Ends the first activity fully, so the second start is a new opening rather than a
        // resume.
        app.controller.pause().stop().destroy()
        val second = app.start()
        assertNull(second.promoDialog)
    }

    @Test
    fun reviewIsAskedAfterEightOpeningsAtMostEveryThreeDays() {
        val activity = app.start()
        val prefs = activity.preferences()

        // Seven openings is under the threshold of eight, so no ask time may be written.
        prefs.put(7, "app_openings")
        activity.maybeRequestAppReview()
        assertNull(prefs.get(Long::class.java, "last_app_rate_time"))

        // At eight openings the request goes through; the ask time is read only after app.idle(1).
        prefs.put(8, "app_openings")
        activity.maybeRequestAppReview()
        app.idle(1)
        val askedAt = prefs.get(Long::class.java, "last_app_rate_time")!!
        // The stored time must be this ask's moment: for example, askedAt 200 ms before now
        // passes, and a time left from an earlier ask fails.
        assertTrue(System.currentTimeMillis() - askedAt < 60_000)

        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; the L keeps the product a Long. A day is
        // under the three-day gap, so the stored time must stay unchanged.
        val dayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000L
        prefs.put(dayAgo, "last_app_rate_time")
        activity.maybeRequestAppReview()
        assertEquals(dayAgo, prefs.get(Long::class.java, "last_app_rate_time"))
    }

    @Test
    @Config(shadows = [PlayUpdates::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
    fun availableUpdateDownloadsAndOffersRestart() {
        // Built before app.start so that PlayUpdates can hand it out when MainActivity calls the
        // factory.
        val play = FakeAppUpdateManager(ApplicationProvider.getApplicationContext())
        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        // Must be set before start: create() uses manager!!, which throws while it is still null.
        PlayUpdates.manager = play
        app.start()
        assertTrue(play.isConfirmationDialogVisible)

        // The user accepts and the download starts; the restart prompt must stay hidden until
        // downloadCompletes.
        play.userAcceptsUpdate()
        play.downloadStarts()
        assertFalse("An update has just been downloaded." in app.texts())
        play.downloadCompletes()
        app.idle(1)
        assertTrue(app.texts().containsAll(listOf("An update has just been downloaded.", "Restart")))

        // Restart installs the downloaded update.
        app.tap("Restart")
        app.idle(1)
        assertTrue(play.isInstallSplashScreenVisible)
    }
}

/** Play's update manager as AppUpdateManagerFactory hands it to the app: the test's fake. */
@Implements(AppUpdateManagerFactory::class, isInAndroidSdk = false)
private class PlayUpdates {
    companion object {
        /**
         * Static, so the test and the shadow's create() share it.
         */
        var manager: AppUpdateManager? = null

        /**
         * Robolectric calls this static method in place of AppUpdateManagerFactory.create; the
         * context is ignored.
         */
        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = manager!!
    }
}
