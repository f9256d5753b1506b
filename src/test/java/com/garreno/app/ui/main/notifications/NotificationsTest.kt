/*
 * Drives the app under Robolectric through the notifications inbox. Each test first edits AppRun's
 * backend data, then starts the app and taps through the UI. It then checks both the screen shown
 * and what the backend stored. The first test turns system notifications off and adds one inbox
 * entry. It expects the bell's unread icon, a read_at on each stored entry, a settings action on
 * the snackbar and a zero unread count. The second adds an app-scheme link to the inbox and two to
 * the home menu, and follows each with Back steps between them.
 */
package com.garreno.app.ui.main.notifications

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import br.com.alvebex.challenges.presentation.ChallengesFragment
import br.com.alvebex.serverdrivenui.presentation.MideNexUIFragment
import com.google.gson.JsonObject
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The inbox from the home's bell (badged while unread): listed and all marked read; the way to the system settings when
 * notifications are off. Links of the app's scheme (the graphs' deep links) from the inbox and the home menu open a
 * server-driven screen and a challenge.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * A fresh harness for each test. Its backend lists are edited before start, so the app loads
     * them on its first requests.
     */
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun bell() = app.activity.findViewById<ImageView>(R.id.notification_arrow)

    @Test
    fun inboxListsMarksReadAndOffersSettings() {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // With notifications off for the app, the inbox later shows a snackbar whose action leads
        // to the app's notification settings.
        shadowOf(manager).setNotificationsEnabled(false)
        app.backend.list("notifications").add(JsonObject().apply {
            listOf("id" to "3", "appuser_id" to "1", "title" to "Live tonight", "message" to "Join us", "type" to "live",
                "url" to "https://live.example/posts/tonight", "ago" to "1h", "created_at" to "2026-12-15 11:00").forEach { (k, v) -> addProperty(k, v) }
        })
        app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(15) { app.screen() is HomeFragment && bell()?.isShown == true })
        // The bell's drawable is checked by the resource it was created from. The unread variant
        // is expected while the added entry still lacks read_at.
        assertEquals(R.drawable.ic_notification_available, shadowOf(bell().drawable).createdFromResId)

        bell().performClick()
        // The wait looks for a "New lesson" entry, which must come from the backend's own list
        // beside the entry added above.
        assertTrue(app.waitFor { app.screen() is NotificationsFragment && "New lesson" in app.texts() })
        // Opening the inbox must end with a read_at field on each entry the backend holds.
        assertTrue(app.waitFor { app.backend.list("notifications").all { it.asJsonObject.has("read_at") } })

        val settings = app.activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)
        assertEquals(app.activity.getString(R.string.settings), (settings as android.widget.TextView).text.toString())
        settings.performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app.activity).nextStartedActivity.action)
        // The first backend user's unread counter must be zero once the inbox has been opened.
        assertEquals(0, app.backend.list("users")[0].asJsonObject.get("notifications_count").asInt)

        // An in-app link whose last segment is no id opens nothing.
        app.tap("Live tonight")
        // One idle pass gives any navigation the tap started a chance to run. The inbox must still
        // be the screen afterwards.
        app.idle(1)
        assertTrue(app.screen() is NotificationsFragment)
    }

    /**
     * Failure message for the waits below: the class names of all current fragments, then the
     * Compose texts.
     */
    private fun state() = "${app.all().map { it.javaClass.simpleName }}: ${app.composeTexts()}"

    @Test
    fun appSchemeLinksFromTheInboxAndTheHomeMenuOpenTheirScreens() {
        // Builds a flat JsonObject from string pairs, used for the inbox entry, the menu items and
        // their nested action objects.
        fun entry(vararg pairs: Pair<String, String>) = JsonObject().apply { pairs.forEach { (k, v) -> addProperty(k, v) } }
        app.backend.list("notifications").add(entry("id" to "2", "appuser_id" to "1", "title" to "Post of the week", "message" to "Read it",
            "type" to "post", "url" to "exampleapp://sdui?url=/posts/5", "ago" to "1h", "created_at" to "2026-12-15 11:00"))
        val menu = app.backend.obj("home").getAsJsonObject("menu").getAsJsonArray("menuitems")
        menu.add(entry("id" to "3", "cta_caption" to "Top post", "image" to "").apply { add("action", entry("type" to "INTERNAL_URL", "url" to "exampleapp://sdui?url=/posts/5")) })
        menu.add(entry("id" to "4", "cta_caption" to "Weekly challenge", "image" to "").apply { add("action", entry("type" to "INTERNAL_URL", "url" to "exampleapp://challenge/1")) })
        // The expected likes label is read from post 5 in the backend, so the asserts follow
        // whatever count the data holds.
        val likes = app.backend.list("posts").map { it.asJsonObject }.first { it.get("id").asInt == 5 }.get("likes_count").asInt
        app.startSignedIn()

        // the inbox's notification (MainFragment.handleDeepLink)
        app.activity.findViewById<View>(R.id.notification_arrow).performClick()
        assertTrue(app.waitFor { app.screen() is NotificationsFragment && "Post of the week" in app.texts() })
        app.tap("Post of the week")
        assertTrue(state(), app.waitFor { app.all().any { it is MideNexUIFragment } && "$likes likes" in app.composeTexts() })
        // The server-driven screen's own Back button must pop it and land on the inbox again.
        app.composeTap("Back")
        assertTrue(state(), app.waitFor { app.screen() is NotificationsFragment })
        // System back from the inbox returns to home, where the menu entries are then followed.
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(state(), app.waitFor { app.screen() is HomeFragment })

        // the home menu's entries (ActionNavigator for sdui, handleDeepLink for the challenge)
        (app.screen() as HomeFragment).contentView!!.findViewById<View>(R.id.menu_icon).performClick()
        assertTrue(state(), app.waitFor { "Top post" in app.texts() })
        app.tap("Top post")
        assertTrue(state(), app.waitFor { app.all().any { it is MideNexUIFragment } && "$likes likes" in app.composeTexts() })
        app.composeTap("Back") // back on the menu
        // Back from the post must drop every server-driven fragment while the menu stays open, so
        // its next entry can be tapped.
        assertTrue(state(), app.waitFor { app.all().none { it is MideNexUIFragment } && "Weekly challenge" in app.texts() })
        app.tap("Weekly challenge")
        assertTrue(state(), app.waitFor { app.screen() is ChallengesFragment && "Mix flour and water" in app.composeTexts() })
    }
}
