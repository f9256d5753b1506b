package com.garreno.app.utils

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.home.HomeFragment
import com.onesignal.NotificationOpenedReceiver
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

/**
 * A push reaches OneSignal 4.8.12 as Play services hands it over (the FCM broadcast, the host's
 * part); the SDK runs the manifest's notification service extension (MyNotificationServiceExtension) and
 * shows the notification. Its tap opens the SDK's receiver activity (started by the test, the host's
 * part), the app's NotificationOpenedHandler opens the app with the push's data and the main screen
 * follows it to the comment's post.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app = AppRun()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = app.close()

    @Test
    fun aPushIsShownThroughTheExtensionAndItsTapOpensTheCommentsPost() {
        // WorkManager, which runs OneSignal's notification worker, schedules work in the app's own process only
        ShadowApplication.setProcessName(context.packageName)
        context.applicationInfo.processName = context.packageName
        app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(60) { app.screen() is HomeFragment })
        val custom = JSONObject().put("i", "5f0c3a52-1111-4d2b-9a5e-000000000081")
            .put("a", JSONObject().put("screen", "comment").put("id", "1").put("comment_id", "1"))
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.packageName)
            .putExtra("custom", custom.toString()).putExtra("title", "Community").putExtra("alert", "Ana answered your comment")
        context.sendOrderedBroadcast(push, null)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        assertTrue(app.waitFor(30) { notifications.allNotifications.any { it.extras.getString("android.text") == "Ana answered your comment" } })
        val shown = notifications.allNotifications.first { it.extras.getString("android.text") == "Ana answered your comment" }
        assertEquals("Community", shown.extras.getString("android.title"))

        // the tap
        Robolectric.buildActivity(NotificationOpenedReceiver::class.java, shadowOf(shown.contentIntent).savedIntent).setup()
        assertTrue(app.waitFor(10) { shadowOf(context).peekNextStartedActivity()?.hasExtra("screen") == true })
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(context.packageName, opened.component?.packageName)
        assertEquals("1", opened.getStringExtra("comment_id"))
        app.controller.newIntent(opened)
        assertTrue("on " + app.screen(), app.waitFor(20) { app.screen() is PostDetailFragmentV2 })
    }
}
