/*
 * Checks that the backend's configs change the running app. Each test first gives Robolectric's
 * network an internet capability, then edits the fake backend's "configs" object before app.start,
 * because the configs are fetched at start. The first test waits for FLAG_SECURE on the window,
 * the kept value in the UserSession from Koin and the visible register button. The second test
 * signs in and reads the bottom navigation of MainFragment.
 */
package com.garreno.app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.view.WindowManager
import app.session.UserSession
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The backend's configs are fetched at start, kept, and applied to the screens. */
@RunWith(RobolectricTestRunner::class)
class MainActivityConfigsTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /** Robolectric's network has no capabilities, which the app's cache interceptor reads as offline. */
    private fun online() {
        // Connectivity reaches the same application context the app runs in.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Attaches the capabilities to the active network, which the cache interceptor then reads
        // as online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun backendConfigsBlockScreenRecordingAndShowRegister() {
        online()
        // Added to the backend's configs object before start, so the first fetch already carries
        // it.
        app.backend.obj("configs").addProperty("prevent_screen_recording", true)
        val activity = app.start()
        // The window flags are masked with FLAG_SECURE; a nonzero result means the flag is set.
        assertTrue(app.waitFor { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 })
        // Reads the UserSession from Koin to show that the fetched configs are kept, not only
        // applied.
        assertEquals(true, GlobalContext.get().get<UserSession>().getConfigs()?.prevent_screen_recording)
        // the sign-in screen's register button follows configs.register (true in the backend)
        assertTrue(app.waitFor { activity.findViewById<View>(R.id.resend_validation)?.visibility == View.VISIBLE })
    }

    @Test
    fun shortsTabShowsWhenConfigsEnableIt() {
        online()
        // Builds the nested features.shorts.enabled = true object inside the backend's configs.
        app.backend.obj("configs").add("features", JsonObject().apply {
            add("shorts", JsonObject().apply { addProperty("enabled", true) })
        })
        val activity = app.start()
        app.submitSignIn()
        // The navigation host; its primary navigation fragment is the current top screen.
        val host = activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
        // Sign-in needs a backend round trip, so this wait gets a larger budget.
        assertTrue(app.waitFor(15) { host.childFragmentManager.primaryNavigationFragment is MainFragment })
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        // The shorts tab is the bottom navigation item with the id marketFragment.
        assertTrue(main.binding.bottomNav.menu.findItem(R.id.marketFragment).isVisible)
    }
}
