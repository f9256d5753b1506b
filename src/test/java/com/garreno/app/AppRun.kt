package com.garreno.app

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.garreno.app.ui.MainActivity
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.Closeable
import java.time.Duration

/**
 * Test helper: the app as a user starts it. The backend stand-in runs on a free loopback port and the
 * app's Retrofit clients point at it (backend.url); MainActivity starts from the given intent.
 */
class AppRun : Closeable {
    val backend: BackendStandIn = BackendStandIn().start()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    init {
        System.setProperty("backend.url", backend.baseUrl)
        // The device is online: Robolectric's active network has no capabilities until given some,
        // and the app's cache interceptor asks for cached answers only when offline.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    fun start(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return activity
    }

    /** Fills the sign-in form and taps its button (LoginFragment binds the field with id "password" as the e-mail). */
    fun submitSignIn(email: String = "ana@example.com", password: String = "secret123") {
        activity.findViewById<EditText>(R.id.password).setText(email)
        activity.findViewById<EditText>(R.id.email).setText(password)
        activity.findViewById<View>(R.id.frameLayout2).performClick()
    }

    /** Runs the main looper (and its delayed posts) while the app's background calls answer. */
    fun idle(seconds: Long = 3) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Idles until the condition holds (or the time is up); returns whether it held. */
    fun waitFor(seconds: Long = 10, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            if (runCatching(condition).getOrDefault(false)) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return runCatching(condition).getOrDefault(false)
    }

    /** The screen the user sees (MainActivity's own lookup). */
    fun screen(): Fragment? = activity.getCurrentFragment()

    /** Every visible text on the screen, top to bottom. */
    fun texts(root: View = activity.window.decorView): List<String> {
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        return texts
    }

    override fun close() {
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() }
        stopKoin()
        backend.stop()
    }

    /** Signs in and opens the community tab of the bottom navigation (the feed is shown). */
    fun openCommunity(): com.garreno.app.ui.main.community.CommunityFragment {
        start()
        submitSignIn()
        check(waitFor(30) { screen() is com.garreno.app.ui.main.home.HomeFragment }) { "no home: ${texts()}" }
        val main = activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as com.garreno.app.ui.main.MainFragment
        main.binding.bottomNav.findViewById<View>(R.id.communityFragment).performClick()
        check(waitFor(30) { screen() is com.garreno.app.ui.main.community.CommunityFragment && "Rye starter tips" in texts() }) { "no feed: ${main.mainNavController.currentDestination} ${texts()}" }
        return screen() as com.garreno.app.ui.main.community.CommunityFragment
    }

    /** Taps the visible text (or its nearest ancestor that takes clicks). */
    fun tap(text: String) {
        fun search(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) search(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = search(activity.window.decorView) ?: throw AssertionError("no \"$text\" in ${texts()}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: throw AssertionError("\"$text\" takes no clicks")).performClick()
    }
}
