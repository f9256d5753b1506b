package com.garreno.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.garreno.app.ui.auth.AuthFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: MyApplication, then MainActivity from the launcher intent, against the backend stand-in.
 * Prints what the screen shows and saves it as target/start-screen.png. With -Dstart.link=URI the
 * activity opens with that link instead (a deep link), with -Dstart.screen=NAME -Dstart.id=N with a
 * notification's extras.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun startShowsSplashThenSignIn() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        System.getProperty("start.link")?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        System.getProperty("start.screen")?.let { intent.putExtra("screen", it); intent.putExtra("id", System.getProperty("start.id")) }
        val activity = app.start(intent)
        val root = activity.window.decorView
        println("SCREEN: " + activity.getCurrentFragment()?.javaClass?.simpleName)
        app.texts().forEach { println("  | $it") }
        runCatching {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("saved target/start-screen.png")
        }
        if (System.getProperty("start.link") == null && System.getProperty("start.screen") == null) {
            val host = activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
            assertTrue(host.childFragmentManager.primaryNavigationFragment is AuthFragment)
        }
    }
}
