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

}
