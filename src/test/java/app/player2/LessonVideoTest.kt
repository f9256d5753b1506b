package app.player2

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.session.MediaSessionService
import app.player4.PlayerController
import com.garreno.app.AppRun
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 25: a video lesson opened from its product plays in the lesson screen's player: the player
 * fragment gets the lesson's HLS address, the user's resume position and the watermark, and hands
 * the stream to the media service's player. (No video is decoded under Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
class LessonVideoTest {
    private val app = AppRun()

    private var mediaService: org.robolectric.android.controller.ServiceController<MediaService>? = null

    @After
    fun stop() {
        mediaService?.destroy() // its media session is registered process-wide
        app.close()
    }

    /** Taps the first row showing the text (the nearest clickable parent of the text). */
    private fun tap(text: String) {
        fun rows(v: View): List<View> {
            if (v.visibility != View.VISIBLE) return emptyList()
            if (v is TextView && v.text.toString() == text) {
                var p: View? = v
                while (p != null && !p.hasOnClickListeners()) p = p.parent as? View
                return listOfNotNull(p)
            }
            return if (v is ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it)) } else emptyList()
        }
        (rows(app.activity.window.decorView).firstOrNull() ?: throw AssertionError("no \"$text\" row in ${app.texts()}")).performClick()
    }

    /** What the system does when the player binds to the media session service (Robolectric answers binds with nothing). */
    private fun serveMediaService() {
        val name = ComponentName(app.activity, MediaService::class.java)
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(name)
        val service = Robolectric.buildService(MediaService::class.java, intent).also { mediaService = it }.create().get()
        shadowOf(app.activity.application).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent))
    }

    @Test
    fun videoLessonPlaysItsStreamFromTheSavedPosition() {
        app.start()
        serveMediaService()
        assertTrue(app.waitFor(40) { runCatching { app.activity.findViewById<View>(com.garreno.app.R.id.frameLayout2) != null }.getOrDefault(false) })
        app.idle(1)
        app.submitSignIn()
        assertTrue("on " + app.screen(), app.waitFor(60) { app.screen() is HomeFragment })
        (app.screen() as HomeFragment).onProductClick(Product(id = 4, name = "Sourdough"))
        assertTrue(app.waitFor(30) { (app.screen() as? ProductDetailFragment)?.binding?.loadingCell?.root?.visibility == View.GONE })
        tap("Feeding the starter")

        var player: VideoPlayerFragment? = null
        assertTrue("on " + app.screen(), app.waitFor(30) {
            player = (app.screen() as? LessonDetailFragment)?.childFragmentManager?.findFragmentByTag("media_fragment") as? VideoPlayerFragment
            player?.view != null
        })
        val hls = app.backend.baseUrl + "files/media/starter.m3u8"
        with(player!!) {
            assertEquals(Uri.parse(hls), mediaUri)
            assertEquals(95_000L, startPosition) // ana stopped at 95 s
            // the watermark: the viewer's name and e-mail over the video
            val watermark = playerBinding!!.infoPanel!!
            assertEquals(View.VISIBLE, watermark.root.visibility)
            assertEquals("Ana Souza", watermark.nameView.text.toString())
            assertEquals("ana@example.com", watermark.emailView.text.toString())
        }
        // the controller connects to the media service, whose player is handed the stream
        val exo = KoinJavaComponent.get<PlayerController>(PlayerController::class.java)
        assertTrue(app.waitFor(20) { player!!.player != null && exo.player?.currentMediaItem?.localConfiguration?.uri == Uri.parse(hls) })
        assertEquals("401", exo.player!!.currentMediaItem!!.mediaId)
        assertTrue(exo.player!!.playWhenReady)
    }
}
