package com.garreno.app.utils

import android.content.DialogInterface
import android.view.View
import app.shop.PreferenceStore
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.profile.ProfileFragment
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * Job 82: the push identity follows the app. The player id OneSignal's servers give (handed to the SDK's
 * own registration callback, the host's part) reaches MyApplication's subscription observer and is
 * stored; sign-in sets the external user id and sign-out removes it (MainActivityHandler kind 5), as the
 * SDK's own log shows (no remote parameters here, so it queues each call).
 */
@RunWith(RobolectricTestRunner::class)
class PushIdentityTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun oneSignalLog() = ShadowLog.getLogsForTag("OneSignal").map { it.msg }

    @Test
    fun playerIdIsStoredAndTheExternalIdFollowsSignInAndOut() {
        app.start()
        OneSignal::class.java.getDeclaredMethod("updateUserIdDependents", String::class.java)
            .apply { isAccessible = true }.invoke(null, "player-82")
        assertTrue(app.waitFor(10) { PreferenceStore(app.activity.applicationContext).load(String::class.java, "onesignal_id") == "player-82" })

        app.submitSignIn()
        assertTrue(app.waitFor(60) { app.activity.findViewById<View>(R.id.menu_me)?.isShown == true })
        assertTrue(oneSignalLog().toString(), app.waitFor(10) { oneSignalLog().any { "setExternalUserId()" in it } })
        val removals = oneSignalLog().count { "removeExternalUserId()" in it }

        app.activity.findViewById<View>(R.id.menu_me).performClick()
        assertTrue(app.waitFor { app.screen() is ProfileFragment })
        shadowOf(app.activity).clickMenuItem(R.id.menu_profile_sign_out)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(oneSignalLog().toString(), app.waitFor(15) { oneSignalLog().count { "removeExternalUserId()" in it } > removals })
    }
}
