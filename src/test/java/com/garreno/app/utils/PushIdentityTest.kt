package com.garreno.app.utils

import android.view.View
import app.shop.PreferenceStore
import com.garreno.app.AppRun
import com.garreno.app.R
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The push identity follows the app. The player id OneSignal's servers give (handed to the SDK's
 * own registration callback, the host's part) reaches MyApplication's subscription observer and is
 * stored; sign-in sets the external user id (MainActivityHandler kind 5: both of its calls), as the SDK's
 * own log shows (no remote parameters here, so it queues each call).
 */
@RunWith(RobolectricTestRunner::class)
class PushIdentityTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun oneSignalLog() = ShadowLog.getLogsForTag("OneSignal").map { it.msg }

    @Test
    fun playerIdIsStoredAndSignInSetsTheExternalId() {
        app.start()
        OneSignal::class.java.getDeclaredMethod("updateUserIdDependents", String::class.java)
            .apply { isAccessible = true }.invoke(null, "player-82")
        assertTrue(app.waitFor(10) { PreferenceStore(app.activity.applicationContext).load(String::class.java, "onesignal_id") == "player-82" })

        // signed out at the start, the external id is removed (each removal is a set to ""): calls queued so far
        val before = oneSignalLog().count { "setExternalUserId()" in it }
        app.submitSignIn()
        assertTrue(app.waitFor(60) { app.activity.findViewById<View>(R.id.menu_me)?.isShown == true })
        assertTrue(oneSignalLog().toString(), app.waitFor(10) { oneSignalLog().count { "setExternalUserId()" in it } >= before + 2 })
    }
}
