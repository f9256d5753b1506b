/*
 * Signs in through the form with submitSignIn instead of startSignedIn, then finds MainFragment as
 * the primary navigation fragment under the host fragment and keeps its bottomNav for every step.
 * Each tab is tapped through the bar's item view by its menu id; the test waits for the matching
 * screen and then checks that the bar is still visible. Home comes last, so that its checked state
 * can be verified.
 */
package com.garreno.app.ui.main

import android.view.View
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.downloads.DownloadsFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom navigation after sign-in: home, community, downloads and me tabs open their screens, the bar stays on them. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun tabsOpenTheirScreensAndKeepTheBar() {
        val activity = app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(20) { app.screen() is HomeFragment })
        // Fails with a NullPointerException if the host fragment is missing, or a
        // ClassCastException if the primary navigation fragment is not MainFragment.
        val main = activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment
        val bar = main.binding.bottomNav
        // Waited for because the bar may only show once home has loaded.
        assertTrue(app.waitFor { bar.visibility == View.VISIBLE })
        // the shorts tab shows only when the configuration enables it; the seed's does
        assertTrue(bar.menu.findItem(R.id.marketFragment).isVisible)

        bar.findViewById<View>(R.id.menu_me).performClick()
        assertTrue(app.waitFor { app.screen() is ProfileFragment })
        assertTrue(app.waitFor { bar.visibility == View.VISIBLE })

        bar.findViewById<View>(R.id.communityFragment).performClick()
        assertTrue(app.waitFor { app.screen() is CommunityFragment })
        app.idle(1) // a hidden bar slides away in 200 ms
        // Checked once with no wait, after idling past the slide, so a bar that was hiding would
        // already be gone.
        assertEquals(View.VISIBLE, bar.visibility)

        bar.findViewById<View>(R.id.myDownloadsFragment).performClick()
        assertTrue(app.waitFor { app.screen() is DownloadsFragment })
        app.idle(1)
        assertEquals(View.VISIBLE, bar.visibility)

        bar.findViewById<View>(R.id.menu_home).performClick()
        assertTrue(app.waitFor { app.screen() is HomeFragment })
        // The checked menu item follows the tapped tab back to home.
        assertTrue(bar.menu.findItem(R.id.menu_home).isChecked)
    }
}
