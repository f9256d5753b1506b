package com.garreno.app.ui.app_disabled

import com.garreno.app.AppRun
import com.garreno.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: Remote Config's kill switch opens the disabled screen with its message; back closes the app. */
@RunWith(RobolectricTestRunner::class)
class AppDisabledTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun killSwitchShowsDisabledScreenAndBackClosesTheApp() {
        app.backend.obj("remote_config").apply {
            addProperty("app_disabled", true)
            addProperty("app_disabled_msg", "We are updating the app. Back soon!")
        }
        val activity = app.start()
        val host = activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
        assertTrue(app.waitFor { host.childFragmentManager.primaryNavigationFragment is AppDisabledFragment })
        assertTrue(app.waitFor { "We are updating the app. Back soon!" in app.texts() })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
