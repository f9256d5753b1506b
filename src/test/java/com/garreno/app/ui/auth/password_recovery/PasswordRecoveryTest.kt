/*
 * Walks the forgotten-password flow from the sign-in screen. submitEmail starts the app, taps the
 * link and waits for the e-mail step. It types the address, submits it and returns whatever step
 * is current after that. authScreen finds that step by going down through the AuthFragment's
 * nested navigation. The outcome is read from the info step's view model or views and from the
 * backend's "password_recoveries" list: a known address is recorded, an unknown one shows the
 * backend's message and adds nothing, and a malformed one never leaves the e-mail step.
 */
package com.garreno.app.ui.auth.password_recovery

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.auth.AuthFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resultstate.ResultState

/** The forgotten password, from the sign-in screen: the e-mail step, then the info step. */
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /**
     * Goes down three levels: the host's top screen must be AuthFragment, then its auth_container,
     * then that container's primary fragment. On any other top screen it returns null.
     */
    private fun authScreen(): Fragment? {
        val host = app.activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
        return (host.childFragmentManager.primaryNavigationFragment as? AuthFragment)?.childFragmentManager
            ?.findFragmentById(R.id.auth_container)?.childFragmentManager?.primaryNavigationFragment
    }

    /** From the start: "forgot my password" on the sign-in screen, then the address is sent on. */
    private fun submitEmail(email: String): Fragment {
        app.start()
        // On this screen the view with the id resend_validation is the "forgot my password" link.
        app.activity.findViewById<View>(R.id.resend_validation).performClick()
        assertTrue(app.waitFor { authScreen() is PasswordRecoveryEmailFragment })
        val step = authScreen()!!
        step.requireView().findViewById<EditText>(R.id.input_field).setText(email)
        step.requireView().findViewById<View>(R.id.submit_button).performClick()
        // Lets the submit act before the current step is read, so the caller gets either the info
        // step or the e-mail step.
        app.idle(1)
        return authScreen()!!
    }

    @Test
    fun knownAddressGetsRecoveryStarted() {
        val info = submitEmail("ana@example.com") as PasswordRecoveryInfosFragment
        // The view model's Success output shows the request was accepted.
        assertTrue(app.waitFor { info.viewModel.output.value is ResultState.Success<*> })
        // The backend records each address it was asked about; the last entry is this test's.
        assertEquals("ana@example.com", app.backend.list("password_recoveries").last().asString)
    }

    @Test
    fun unknownAddressShowsTheBackendsMessage() {
        val info = submitEmail("nobody@example.com") as PasswordRecoveryInfosFragment
        val title = info.requireView().findViewById<TextView>(R.id.title_view)
        assertTrue(app.waitFor { title.text.toString() == "No account with this e-mail." })
        // On failure the primary button shows, and the backend's message takes the title.
        assertEquals(View.VISIBLE, info.requireView().findViewById<View>(R.id.primary_button).visibility)
        // Zero recorded recoveries proves the unknown address started nothing.
        assertEquals(0, app.backend.list("password_recoveries").size())
    }

    @Test
    fun malformedAddressStaysOnTheEmailStep() {
        // "ana@" has no domain, so it is refused on the form and never sent.
        val step = submitEmail("ana@")
        assertTrue(step is PasswordRecoveryEmailFragment)
        assertNotNull(step.requireView().findViewById<TextInputLayout>(R.id.input_layout).error)
    }
}
