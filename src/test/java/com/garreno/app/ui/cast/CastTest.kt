package com.garreno.app.ui.cast

import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.session.UserSession
import app.shop.PreferenceStore
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.cast.CastDeviceStandIn
import com.garreno.app.ui.cast.views.ExpandedControlsActivity
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.OptionsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Casting from the start, with the Cast receiver stand-in in place of a device. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CastDeviceStandIn.ShadowAvailability::class, CastDeviceStandIn.ShadowCastContext::class,
    CastDeviceStandIn.ShadowSessionManager::class, CastDeviceStandIn.ShadowSession::class,
    CastDeviceStandIn.ShadowCastSession::class, CastDeviceStandIn.ShadowRemoteMediaClient::class])
class CastTest {
    private val app = AppRun()

    @After
    fun stop() {
        app.close()
        CastDeviceStandIn.reset()
    }

    /** Starts the app (the system binds the lesson player's media service), signs in as ana, opens the cast course. */
    private fun signInAndOpenProduct(): ProductDetailFragment {
        app.bindMediaService()
        app.startSignedIn()
        return app.openProduct(77, "Bread on the big screen")
    }

    @Test
    fun videoLessonTappedWhileCastIsConnectedPlaysOnTheReceiver() {
        val product = signInAndOpenProduct()
        CastDeviceStandIn.connect()
        app.tap("Scoring the loaf", inList = true)
        app.idle(2)
        // the lesson is handed to the receiver (with ana's token for the stream) instead of opening here
        val media = CastDeviceStandIn.loaded?.mediaInfo
        assertNotNull("nothing loaded on the receiver", media)
        assertEquals("vid-7701", media!!.contentId)
        assertEquals("Scoring the loaf", media.metadata!!.getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE))
        with(media.customData!!) {
            assertEquals("lesson", getString("currentMediaType"))
            assertEquals(7701, getInt("contentId"))
            assertEquals("token-ana", getString("token"))
        }
        assertTrue(app.screen() === product)
    }

    @Test
    fun chosenMethodIsKeptAndTheConnectedReceiverOpensTheExpandedController() {
        app.startSignedIn()
        // the home screen's cast icon opens the chooser
        app.activity.findViewById<View>(R.id.cast_icon).performClick()
        assertTrue("on " + app.screen(), app.waitFor(10) { app.screen() is ChooseCastMethodFragment })
        app.composeTap("Preset")
        app.idle(2)
        assertEquals("RESOLVER_DRM_PLAYER/HIGHQ", GlobalContext.get().get<PreferenceStore>().load(String::class.java, "cast_method"))
        // a receiver found but not connected leaves the chooser open
        CastDeviceStandIn.stateListeners.toList().forEach { it.onCastStateChanged(CastState.NOT_CONNECTED) }
        app.idle(1)
        assertNull(shadowOf(app.activity).nextStartedActivity)
        assertTrue(app.screen() is ChooseCastMethodFragment)
        // the user picks a receiver: the chooser hands over to the expanded controller and leaves
        CastDeviceStandIn.connect()
        app.idle(1)
        assertEquals(ExpandedControlsActivity::class.java.name, shadowOf(app.activity).nextStartedActivity?.component?.className)
        assertTrue("on " + app.screen(), app.waitFor(10) { app.screen() is HomeFragment })
    }

    @Test
    fun castNotificationOpensTheExpandedControllerWithItsCastButton() {
        val product = signInAndOpenProduct()
        CastDeviceStandIn.connect()
        app.tap("Scoring the loaf", inList = true)
        app.idle(2)
        // the Cast notification and mini controller open the activity that the options the manifest names give
        val info = app.activity.packageManager.getApplicationInfo(app.activity.packageName, PackageManager.GET_META_DATA)
        val provider = Class.forName(info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        val media = provider.getCastOptions(app.activity).castMediaOptions!!
        assertEquals(ExpandedControlsActivity::class.java.name, media.notificationOptions!!.targetActivityClassName)
        assertEquals(ExpandedControlsActivity::class.java.name, media.expandedControllerActivityClassName)
        val controller = Robolectric.buildActivity(ExpandedControlsActivity::class.java).setup()
        val menu = shadowOf(controller.get()).optionsMenu
        assertNotNull("no cast button", menu.findItem(R.id.media_route_menu_item))
        controller.pause().stop().destroy()
        assertTrue(app.screen() === product)
    }

    @Test
    fun smartTvPairedByCodeGetsTheLessonToPlay() {
        app.bindMediaService()
        app.startSignedIn()
        // a TV was paired before: the home screen's cast icon asks whether to pair a TV or watch from the app
        GlobalContext.get().get<UserSession>().setCastKey("100000")
        app.activity.findViewById<View>(R.id.cast_icon).performClick()
        app.idle(1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue("on " + app.screen(), app.waitFor(10) { app.screen() is CastTVFragment })
        val tv = app.screen() as CastTVFragment
        // the label names the address of the backend's TV pairing
        assertTrue(tv.binding.label.text.toString(), tv.binding.label.text.contains(app.backend.baseUrl + "app/user/tv"))
        tv.binding.actionButton.performClick()
        assertEquals(app.activity.getString(R.string.empty_field), tv.binding.inputLayout.error?.toString())
        tv.binding.inputField.setText("111111")
        tv.binding.actionButton.performClick()
        assertTrue("error: " + tv.binding.inputLayout.error, app.waitFor(40) { tv.binding.inputLayout.error?.toString() == "No TV shows this code." })
        tv.binding.inputField.setText("482913")
        tv.binding.actionButton.performClick()
        assertTrue(app.waitFor(40) { app.backend.list("tvs")[0].asJsonObject.get("user_id")?.asString == "1" })
        // back on the course, the lesson goes to the paired TV
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("on " + app.screen(), app.waitFor(20) { app.screen() is HomeFragment })
        app.openProduct(77, "Bread on the big screen")
        app.tap("Scoring the loaf", inList = true)
        app.idle(1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(app.texts(dialog.window!!.decorView).any { it.endsWith("482913") })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(app.waitFor(40) { app.backend.list("tvs")[0].asJsonObject.has("playing") })
        val playing = app.backend.list("tvs")[0].asJsonObject.getAsJsonObject("playing")
        assertEquals("vid-7701", playing.get("video_id").asString)
        assertEquals("7701", playing.get("lesson_id").asString)
    }
}
