package com.garreno.app.ui.main.notifications

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.ImageView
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

/** Job 75: the inbox from the home's bell (badged while unread): listed and all marked read; the way to the system settings when notifications are off. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun bell() = app.activity.findViewById<ImageView>(R.id.notification_arrow)

    @Test
    fun inboxListsMarksReadAndOffersSettings() {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        shadowOf(manager).setNotificationsEnabled(false)
        app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(15) { app.screen() is HomeFragment && bell()?.isShown == true })
        assertEquals(R.drawable.ic_notification_available, shadowOf(bell().drawable).createdFromResId)

        bell().performClick()
        assertTrue(app.waitFor { app.screen() is NotificationsFragment && "New lesson" in app.texts() })
        assertTrue(app.waitFor { app.backend.list("notifications").all { it.asJsonObject.has("read_at") } })

        val settings = app.activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)
        assertEquals(app.activity.getString(R.string.settings), (settings as android.widget.TextView).text.toString())
        settings.performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app.activity).nextStartedActivity.action)
        assertEquals(0, app.backend.list("users")[0].asJsonObject.get("notifications_count").asInt)
    }
}
