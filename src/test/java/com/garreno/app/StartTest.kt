package com.garreno.app

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.AuthFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: MyApplication, then MainActivity from the launcher intent, against the backend stand-in.
 * Prints what the screen shows and saves it as target/start-screen.png. With -Dstart.link=URI the
 * activity opens with that link instead (a deep link), with -Dstart.screen=NAME -Dstart.id=N with a
 * notification's extras.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn().start()
        System.setProperty("backend.url", backend.baseUrl)
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun startShowsSplashThenSignIn() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        System.getProperty("start.link")?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        System.getProperty("start.screen")?.let { intent.putExtra("screen", it); intent.putExtra("id", System.getProperty("start.id")) }
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val root = activity.window.decorView
            val texts = mutableListOf<String>()
            fun collect(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            collect(root)
            println("SCREEN: " + activity.getCurrentFragment()?.javaClass?.simpleName)
            texts.forEach { println("  | $it") }
            runCatching {
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(android.graphics.Canvas(bitmap))
                File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("saved target/start-screen.png")
            }
            if (System.getProperty("start.link") == null && System.getProperty("start.screen") == null) {
                val host = activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
                assertTrue(host.childFragmentManager.primaryNavigationFragment is AuthFragment)
            }
        }
    }
}
