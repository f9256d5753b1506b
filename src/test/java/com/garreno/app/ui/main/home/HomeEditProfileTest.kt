/*
 * Checks that the button in the home screen's header opens the profile editor after sign-in.
 */
package com.garreno.app.ui.main.home

import android.view.View
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home header's edit-profile button (the graph's "scanner" action) opens the profile editor. */
@RunWith(RobolectricTestRunner::class)
class HomeEditProfileTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun editProfileButtonOpensTheEditor() {
        app.start()
        // Any exception thrown while the activity is not yet ready counts as not ready, so polling
        // continues until the view exists.
        assertTrue(app.waitFor(40) { runCatching { app.activity.findViewById<View>(R.id.frameLayout2) != null }.getOrDefault(false) })
        app.idle(1)
        app.submitSignIn()
        assertTrue("on " + app.screen(), app.waitFor(60) { app.screen() is HomeFragment })
        app.idle(1)
        app.screen()!!.requireView().findViewById<View>(R.id.edit_profile).performClick()
        assertTrue("on " + app.screen(), app.waitFor(20) { app.screen() is EditProfileFragment })
    }
}
