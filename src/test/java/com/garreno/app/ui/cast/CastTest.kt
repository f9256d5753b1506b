package com.garreno.app.ui.cast

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.media3.session.MediaSessionService
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garreno.app.AppRun
import com.garreno.app.cast.CastDeviceStandIn
import com.garreno.app.ui.cast.views.ExpandedControlsActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.cast_tv.CastTVFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.Product
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.OptionsProvider
import androidx.navigation.fragment.NavHostFragment
import app.shop.PreferenceStore
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Casting (jobs 77-80) from the start, with the Cast receiver stand-in in place of a device. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CastDeviceStandIn.ShadowAvailability::class, CastDeviceStandIn.ShadowCastContext::class,
    CastDeviceStandIn.ShadowSessionManager::class, CastDeviceStandIn.ShadowSession::class,
    CastDeviceStandIn.ShadowCastSession::class, CastDeviceStandIn.ShadowRemoteMediaClient::class])
class CastTest {
    private val app = AppRun()

    private var mediaService: ServiceController<MediaService>? = null

    @After
    fun stop() {
        mediaService?.destroy() // its media session is registered process-wide
        app.close()
        CastDeviceStandIn.reset()
    }

    /** Starts the app (the system binds the lesson player's media service), signs in as ana, opens the cast course. */
    private fun signInAndOpenProduct(): ProductDetailFragment {
        app.start()
        val name = ComponentName(app.activity, MediaService::class.java)
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(name)
        val service = Robolectric.buildService(MediaService::class.java, intent).also { mediaService = it }.create().get()
        shadowOf(app.activity.application).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent))
        assertTrue(app.waitFor(40) { runCatching { app.activity.findViewById<View>(com.garreno.app.R.id.frameLayout2) != null }.getOrDefault(false) })
        app.idle(1)
        app.submitSignIn()
        assertTrue("on " + app.screen(), app.waitFor(60) { app.screen() is HomeFragment })
        (app.screen() as HomeFragment).onProductClick(Product(id = 77, name = "Bread on the big screen"))
        assertTrue(app.waitFor(30) { (app.screen() as? ProductDetailFragment)?.binding?.loadingCell?.root?.visibility == View.GONE })
        return app.screen() as ProductDetailFragment
    }

    /** Taps the nearest clickable parent of the first view showing the text. */
    private fun tap(text: String, root: View = app.activity.window.decorView) {
        fun find(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) {
                var p: View? = v
                while (p != null && !p.hasOnClickListeners()) p = p.parent as? View
                return p
            }
            return if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        }
        (find(root) ?: throw AssertionError("no \"$text\" in ${app.texts(root)}")).performClick()
    }

    /** Taps the Compose node showing the text (the chooser's buttons and alerts). */
    private fun tapCompose(text: String) {
        fun roots(v: View): List<RootForTest> = (if (v is RootForTest) listOf(v) else emptyList<RootForTest>()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        val windows = listOfNotNull(app.activity.window.decorView, ShadowDialog.getLatestDialog()?.window?.decorView)
        val node = windows.flatMap { roots(it) }.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.lastOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null
        } ?: throw AssertionError("no \"$text\" button")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(2)
    }

    @Test
    fun videoLessonTappedWhileCastIsConnectedPlaysOnTheReceiver() {
        val product = signInAndOpenProduct()
        CastDeviceStandIn.connect()
        tap("Scoring the loaf")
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
        signInAndOpenProduct()
        tap("Scoring the loaf")
        assertTrue("on " + app.screen(), app.waitFor(30) { app.screen() is LessonDetailFragment })
        // the lesson screen's cast button opens the chooser with the lesson
        (app.screen() as LessonDetailFragment).onPurchaseClicked()
        assertTrue("on " + app.screen(), app.waitFor(10) { app.screen() is ChooseCastMethodFragment })
        tapCompose("Preset")
        assertEquals("RESOLVER_DRM_PLAYER/HIGHQ", GlobalContext.get().get<PreferenceStore>().load(String::class.java, "cast_method"))
        // the user picks a receiver: the chooser hands over to the expanded controller and leaves
        CastDeviceStandIn.connect()
        app.idle(1)
        assertEquals(ExpandedControlsActivity::class.java.name, shadowOf(app.activity).nextStartedActivity?.component?.className)
        assertTrue("on " + app.screen(), app.screen() !is ChooseCastMethodFragment)
        // the Cast notification and mini controller open the same activity: the options the manifest names say so
        val info = app.activity.packageManager.getApplicationInfo(app.activity.packageName, PackageManager.GET_META_DATA)
        val provider = Class.forName(info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        val media = provider.getCastOptions(app.activity).castMediaOptions!!
        assertEquals(ExpandedControlsActivity::class.java.name, media.expandedControllerActivityClassName)
        assertEquals(ExpandedControlsActivity::class.java.name, media.notificationOptions!!.targetActivityClassName)
    }

    @Test
    fun smartTvPairedByCodeGetsTheLessonToPlay() {
        signInAndOpenProduct()
        // the TV screen, as the cast dialog's "Watch on TV" opens it
        val host = app.activity.supportFragmentManager.findFragmentById(com.garreno.app.R.id.lesson_host_fragment) as NavHostFragment
        host.navController.navigate(com.garreno.app.R.id.castTvFragment)
        assertTrue("on " + app.screen(), app.waitFor(10) { app.screen() is CastTVFragment })
        val tv = app.screen() as CastTVFragment
        tv.binding.actionButton.performClick()
        assertEquals(app.activity.getString(com.garreno.app.R.string.empty_field), tv.binding.inputLayout.error?.toString())
        tv.binding.inputField.setText("111111")
        tv.binding.actionButton.performClick()
        assertTrue("error: " + tv.binding.inputLayout.error, app.waitFor(40) { tv.binding.inputLayout.error?.toString() == "No TV shows this code." })
        tv.binding.inputField.setText("482913")
        tv.binding.actionButton.performClick()
        assertTrue(app.waitFor(40) { app.backend.list("tvs")[0].asJsonObject.get("user_id")?.asString == "1" })
        // back on the course, the lesson goes to the paired TV
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("on " + app.screen(), app.waitFor(20) { app.screen() is ProductDetailFragment })
        tap("Scoring the loaf")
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
