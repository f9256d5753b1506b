/*
 * Checks the sign-in form end to end. signIn starts the app, waits until the submit button shows
 * and submits through AppRun. The outcome is read from two places: whether MainFragment is the
 * primary navigation fragment in the host, and the UserSession taken from Koin. A good pair stores
 * token-ana, a wrong password shows the backend's message and leaves the user signed out, and
 * blank fields show each field's own message.
 */
package com.garreno.app.ui.auth.login

import app.session.UserSession
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Signing in with e-mail and password on the sign-in screen the app starts on. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /**
     * Looked up on each call, so it always reads the session of the current run.
     */
    private fun session() = GlobalContext.get().get<UserSession>()

    /**
     * Gives false while the host or its primary fragment is missing, so it is safe to call before
     * the host exists.
     */
    private fun onMainScreen() =
        app.activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment is MainFragment

    // The form's e-mail field is the binding's editText (id password), the password field editText2 (id email).
    private fun signIn(email: String, password: String) {
        app.start()
        // The button with the id frameLayout2 showing means the form is ready to take input.
        assertTrue(app.waitFor { app.activity.findViewById<MaterialButton>(R.id.frameLayout2)?.isShown == true })
        app.submitSignIn(email, password)
    }

    @Test
    fun goodPairReachesMainScreen() {
        signIn("ana@example.com", "secret123")
        // A larger wait budget, since reaching the main screen takes the sign-in request and then
        // navigation.
        assertTrue(app.waitFor(15) { onMainScreen() })
        assertEquals("token-ana", session().getUserToken())
    }

    @Test
    fun wrongPasswordShowsBackendError() {
        signIn("ana@example.com", "wrong")
        assertTrue(app.waitFor { "Wrong e-mail or password." in app.texts() })
        assertFalse(onMainScreen())
        assertFalse(session().isLoggedIn())
    }

    @Test
    fun emptyFieldsShowFormMessages() {
        // An e-mail of spaces only must count as empty, the same as a blank field.
        signIn("  ", "")
        app.idle(1)
        assertEquals("Enter your e-mail.", app.activity.findViewById<TextInputLayout>(R.id.password_layout).error)
        assertEquals("Enter your password.", app.activity.findViewById<TextInputLayout>(R.id.email_layout).error)
        assertFalse(onMainScreen())
    }
}
