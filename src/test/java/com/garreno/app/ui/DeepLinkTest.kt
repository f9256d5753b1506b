package com.garreno.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.NotificationDirection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * MainActivity reads the link or the notification's extras it was opened with into the
 * direction that the main screen follows (bridge.DispatchTask 12) once the user is signed in; a link of the app's
 * scheme goes to the main screen's handleDeepLink.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun aLinkOrANotificationOpensItsScreen() {
        app.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://members.example.com/products/1")))
        app.submitSignIn()
        // product 1 (Baking bread) with its modules
        assertTrue(app.waitFor(20) { app.screen() is ProductDetailFragment && "Basics" in app.texts() })
        // followed once: the direction is cleared
        assertNull(app.activity.notificationDirection.value)

        // a notification about a comment, tapped while the app runs, opens the comment's post
        app.controller.newIntent(Intent().putExtra("screen", "comment").putExtra("id", "1").putExtra("comment_id", "1"))
        assertTrue(app.waitFor { app.screen() is PostDetailFragmentV2 })

        // a live's notification: home first, then the live screen with its post
        app.controller.newIntent(Intent().putExtra("screen", "live").putExtra("id", "3"))
        assertTrue(app.waitFor { (app.screen() as? LiveFragment)?.post?.id == 3 })
    }

    @Test
    fun linkAndNotificationExtrasBecomeTheDirection() {
        val activity = app.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://members.example.com/lessons/42")))
        assertEquals(NotificationDirection(screen = "lesson", id = 42), activity.notificationDirection.value)
        // a comment needs the post's and the comment's id
        activity.intent = Intent().putExtra("screen", "comment").putExtra("id", "7")
        assertNull(activity.parseNotificationDirection())
        activity.intent = Intent().putExtra("screen", "comment").putExtra("id", "7").putExtra("comment_id", "3")
        assertEquals(NotificationDirection(screen = "comment", id = 7, comment_id = 3), activity.parseNotificationDirection())
        // the extras win over the link
        activity.intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://members.example.com/products/2")).putExtra("screen", "post").putExtra("id", "5")
        assertEquals(NotificationDirection(screen = "post", id = 5), activity.parseNotificationDirection())
    }

    @Test
    fun anAppSchemeLinkFromOutsideShowsItsProductAfterSignIn() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://product/4")).addCategory(Intent.CATEGORY_BROWSABLE)
        // the manifest's filter hands the link to MainActivity
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        app.start(link)
        app.submitSignIn()
        // product 4 (Sourdough) with its module
        assertTrue(app.waitFor(20) { app.screen() is ProductDetailFragment && "Starter" in app.texts() })
    }
}
