/*
 * Each test signs in through the form, waits until MainFragment is the shown destination, and
 * hands it a confirm-email Action directly. For an unconfirmed account the app moves to
 * EmailConfirmationFragment, whose resend button adds the address to the backend's
 * "confirmation_emails" list and whose open button starts an activity in the e-mail app category.
 * For a confirmed account the app ends on MainFragment and no mail is queued.
 */
package com.garreno.app.ui.main.email_confirmation

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.Action
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A signed-in user whose e-mail is not confirmed yet runs the EMAIL_CONFIRMATION action. */
@RunWith(RobolectricTestRunner::class)
class EmailConfirmationFragmentTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /**
     * The primary navigation fragment of the host's child manager is the destination on screen, so
     * its type tells where navigation stands.
     */
    private fun host() = app.activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** Signs in through the sign-in form and runs the action from the main screen. */
    private fun openConfirmation(email: String, password: String) {
        app.start()
        app.submitSignIn(email, password)
        assertTrue(app.waitFor { host() is MainFragment })
        (host() as MainFragment).handleAction(Action(type = Action.TYPE_CONFIRM_EMAIL))
        // Lets the action's navigation run before the tests look at the host.
        app.idle(1)
    }

    @Test
    fun unconfirmedUserResendsTheMailAndOpensTheMailApp() {
        openConfirmation("bruno@example.com", "bruno456")
        assertTrue(app.waitFor { host() is EmailConfirmationFragment })
        val subtitle = app.activity.findViewById<TextView>(R.id.tv_subtitle).text.toString()
        assertTrue(subtitle, subtitle.contains("bruno@example.com"))

        app.activity.findViewById<View>(R.id.btn_resend_email).performClick()
        // The resend reaches the backend asynchronously, hence the wait for the address to show up
        // in the list.
        assertTrue(app.waitFor { app.backend.list("confirmation_emails").any { it.asString == "bruno@example.com" } })

        app.activity.findViewById<View>(R.id.btn_open_email).performClick()
        val opened = shadowOf(app.activity.application).nextStartedActivity
        assertTrue(opened.hasCategory(Intent.CATEGORY_APP_EMAIL))
        // the user was not confirmed, so the screen stays
        assertTrue(host() is EmailConfirmationFragment)
    }

    @Test
    fun confirmedUserReturnsToTheMainScreen() {
        openConfirmation("ana@example.com", "secret123")
        assertTrue(app.waitFor { host() is MainFragment })
        // An empty list shows the confirmed account caused no mail to be sent.
        assertEquals(0, app.backend.list("confirmation_emails").size())
    }
}
