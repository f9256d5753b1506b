/*
 * Covers the profile tab of the seed user and the screens its rows open. openProfile first edits
 * the backend's user and feature configs so the optional rows exist, then signs in and opens the
 * tab. Each test taps rows by their shown text. External links are checked through the data of the
 * next activity the app starts. The download is checked through Robolectric's download manager
 * shadow. In-app screens are checked through the current fragment and its arguments.
 */
package com.garreno.app.ui.main.profile

import android.app.DownloadManager
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.certificates.CertificatesFragment
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail.SubscriptionDetailFragment
import com.garreno.app.utils.webview.WebviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile tab and the screens its menu opens. */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /** Signs in as Ana (subscribed, with purchases, a calendar and both list features on) and opens the profile tab. */
    private fun openProfile() {
        // The first backend user is the one signed in. url_calendar points at the FAQ page so the
        // activity row's target can be compared later.
        app.backend.list("users")[0].asJsonObject.apply {
            addProperty("purchased", true); addProperty("subscribed", true); addProperty("url_calendar", app.backend.baseUrl + "pages/faq")
            // These counts show up as the "5 hours" and "1 day" labels checked in
            // profileShowsUserAndMenu.
            addProperty("total_hours", 5); addProperty("total_days", 1)
        }
        app.backend.obj("configs").getAsJsonObject("features").apply {
            addProperty("enable_purchases_list", true); addProperty("enable_subscription_list_profile", true)
            // Each of the two button lists gets one entry titled Help plus its key. Its external
            // link ends in the same key, so the two lists' links can be told apart.
            for (key in listOf("profile_buttons", "support_buttons")) add(key, com.google.gson.JsonParser.parseString(
                "[{\"title\": \"Help $key\", \"action\": {\"type\": \"EXTERNAL_URL\", \"url\": \"https://help.example.com/$key\"}}]"))
        }
        app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(15) { app.activity.findViewById<View>(R.id.menu_me)?.isShown == true })
        app.activity.findViewById<View>(R.id.menu_me).performClick()
        assertTrue(app.waitFor { app.screen() is ProfileFragment && "Ana Souza" in app.texts() })
    }

    /** Taps the shown row that holds [text] once it shows. */
    private fun tap(text: String) {
        // Waits for the text to appear before tapping, and fails with the text itself as the
        // message.
        assertTrue(text, app.waitFor { text in app.texts() })
        app.tap(text)
    }

    private fun string(id: Int) = app.activity.getString(id)

    @Test
    fun profileShowsUserAndMenu() {
        openProfile()
        val texts = app.texts()
        assertTrue(texts.toString(), "ana@example.com" in texts && "5 ${string(R.string.hours)}" in texts && "1 ${string(R.string.day)}" in texts)
        for (id in listOf(R.string.profile_menu_my_list, R.string.profile_menu_my_activity, R.string.profile_menu_my_notebook,
            R.string.certificates_label, R.string.title_my_subscriptions, R.string.profile_menu_my_purchases))
            assertTrue(string(id), string(id) in texts)
    }

    /**
     * Robolectric takes the next started activity off its queue. Each call therefore sees an
     * activity started after the last one read, and gets null if none was started.
     */
    private fun opened(): String? = shadowOf(app.activity).nextStartedActivity?.dataString

    @Test
    fun settingsAndProfileButtonsOpenTheirLinks() {
        openProfile()
        tap("Help profile_buttons")
        // The first link is polled. The settings rows below are read right after their tap.
        assertTrue(app.waitFor { opened() == "https://help.example.com/profile_buttons" })
        app.activity.findViewById<View>(R.id.profile_primary_button).performClick()
        assertTrue(app.waitFor { app.screen() is com.garreno.app.ui.main.settings.SettingsFragment })
        tap(string(R.string.settings_faq))
        // No wait here: the settings rows must start their intent during the tap itself.
        assertEquals(app.backend.baseUrl + "pages/faq", opened())
        tap(string(R.string.settings_terms))
        assertEquals(app.backend.baseUrl + "pages/terms", opened())
        tap(string(R.string.settings_contact))
        assertEquals("https://api.whatsapp.com/send?phone=5511999999999&text=Hello", opened())
        tap("Help support_buttons")
        assertEquals("https://help.example.com/support_buttons", opened())
    }

    @Test
    fun activityOpensTheCalendarPage() {
        openProfile()
        tap(string(R.string.profile_menu_my_activity))
        assertTrue(app.waitFor { app.screen() is WebviewFragment })
        // The activity row hands the user's url_calendar to the webview in its url argument.
        assertEquals(app.backend.baseUrl + "pages/faq", app.screen()!!.requireArguments().getString("url"))
    }

    @Test
    fun certificateIsListedAndDownloaded() {
        openProfile()
        tap(string(R.string.certificates_label))
        assertTrue(app.waitFor { app.screen() is CertificatesFragment && "Baking bread" in app.texts() })
        app.activity.findViewById<View>(R.id.certificate_download).performClick()
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(DownloadManager::class.java)
        // Reads the request whose id is one below the request count, which is the latest one
        // enqueued by the download tap.
        val request = shadowOf(manager).getRequest(shadowOf(manager).requestCount - 1L)
        assertEquals(app.backend.baseUrl + "files/certificates/1.pdf", shadowOf(request).uri.toString())
    }

    @Test
    fun purchasesListTheBoughtProducts() {
        openProfile()
        tap(string(R.string.profile_menu_my_purchases))
        assertTrue(app.waitFor { app.screen() is MyPurchasesFragment && "Baking bread" in app.texts() })
        // Only bought products may be listed. A catalogue product that was not bought must stay
        // out.
        assertTrue("Guitar for beginners" !in app.texts())
    }

    @Test
    fun subscriptionOpensItsDetails() {
        openProfile()
        tap(string(R.string.title_my_subscriptions))
        assertTrue(app.waitFor { app.screen() is MySubscriptionsFragment && "Yearly plan" in app.texts() })
        tap("Yearly plan")
        // The detail's product text ends in a newline, and the match is exact, so the newline is
        // part of it.
        assertTrue(app.waitFor { app.screen() is SubscriptionDetailFragment && "Baking bread\n" in app.texts() })
    }
}
