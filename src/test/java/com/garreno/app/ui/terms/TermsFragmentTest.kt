package com.garreno.app.ui.terms

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The terms of use are read from configs.terms and accepted. No screen of the tree leads to
 * the terms destination (its edge is not in the tree), so the test enters it on the activity graph.
 */
@RunWith(RobolectricTestRunner::class)
class TermsFragmentTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun hostFragment() = app.activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment) as NavHostFragment
    private fun host() = hostFragment().childFragmentManager.primaryNavigationFragment

    /** The device is online (Robolectric reports no capabilities, and the app then reads only its cache). */
    private fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun signedInUserReadsAndAcceptsTheTerms() {
        online()
        app.start()
        app.submitSignIn("bruno@example.com", "bruno456")
        assertTrue(app.waitFor { host() is MainFragment })

        hostFragment().navController.navigate(R.id.termsFragment)
        assertTrue(app.waitFor { host() is TermsFragment })
        val text = app.activity.findViewById<TextView>(R.id.footer_text)
        assertTrue(app.waitFor { text.text.contains("Use the courses for your own study.") })

        app.activity.findViewById<View>(R.id.accept_button).performClick()
        assertTrue(app.waitFor { host() is MainFragment })
        val bruno = app.backend.list("users").map { it.asJsonObject }.first { it.get("email").asString == "bruno@example.com" }
        assertTrue(bruno.get("terms_accepted")?.asBoolean == true)
    }
}
