/*
 * Signs in through the form, opens the profile tab, picks sign-out from the toolbar menu and
 * confirms the dialog. It then checks that the form is back. Through the Koin graph, it also
 * checks that the session is logged out and that no user is stored. The dialog is taken as the
 * latest one right after the menu click, so no other dialog may open in between.
 */
package com.garreno.app.ui.main.profile

import android.content.DialogInterface
import android.view.View
import app.session.UserSession
import app.shop.PreferenceStore
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.persistence.model.User
import com.google.android.material.button.MaterialButton
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Signing out from the profile's menu goes back to the sign-in form with the session cleared. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /**
     * The sign-in form counts as shown when the MaterialButton with id frameLayout2 is visible.
     */
    private fun signInForm() = app.activity.findViewById<MaterialButton>(R.id.frameLayout2)?.isShown == true

    @Test
    fun signOutReturnsToSignInWithSessionCleared() {
        app.start()
        assertTrue(app.waitFor { signInForm() })
        app.submitSignIn()
        assertTrue(app.waitFor(15) { app.activity.findViewById<View>(R.id.menu_me)?.isShown == true })

        app.activity.findViewById<View>(R.id.menu_me).performClick()
        assertTrue(app.waitFor { app.screen() is ProfileFragment })
        shadowOf(app.activity).clickMenuItem(R.id.menu_profile_sign_out)
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(app.waitFor(15) { signInForm() })
        val koin = GlobalContext.get()
        assertFalse(koin.get<UserSession>().isLoggedIn())
        // The user stored under logged_user must be gone from the preference store, not only from
        // the session object.
        assertNull(koin.get<PreferenceStore>().load(User::class.java, "logged_user"))
    }
}
