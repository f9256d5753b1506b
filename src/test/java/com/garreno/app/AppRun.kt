package com.garreno.app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.session.MediaSessionService
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.lessondetail.LessonDetailViewHolder
import backend.BackendStandIn
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.Product
import org.junit.Assert.assertTrue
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
        services.forEach { it.onDestroy() } // a media session is registered process-wide
        stopKoin()
        backend.stop()
    }

    private val services = mutableListOf<MediaService>()

    /**
     * Robolectric starts no service on bindService: the test plays the system's part, creating the
     * manifest's MediaService and handing its binder to whoever binds it (the player's controller).
     */
    fun bindMediaService(): MediaService {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(context, MediaService::class.java.name)
        val service = Robolectric.buildService(MediaService::class.java, intent).create().get().also { services += it }
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        return service
    }

    /** Starts from the launcher and signs in as ana through the form; the home screen shows. */
    fun startSignedIn() {
        start()
        assertTrue(waitFor(40) { activity.findViewById<View>(R.id.frameLayout2) != null })
        idle(1)
        submitSignIn()
        assertTrue("on " + screen(), waitFor(60) { screen() is HomeFragment })
    }

    /** The first visible view under [v] (depth first) that [pick] maps to a value. */
    fun <T> find(v: View = activity.window.decorView, pick: (View) -> T?): T? {
        if (v.visibility != View.VISIBLE) return null
        pick(v)?.let { return it }
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), pick)?.let { return it }
        return null
    }

    /** Every fragment shown, child fragments included. */
    fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Taps the first view showing [text] that (or whose nearest ancestor) takes a tap; [inList]: only a
     * text in a list (a lesson's name also shows outside the product's module list, e.g. as the next lesson);
     * [root]: another window's views (a dialog's).
     */
    fun tap(text: String, inList: Boolean = false, root: View = activity.window.decorView) {
        val target = find(root) { v ->
            v.takeIf { it is TextView && it.text.toString() == text && (!inList || generateSequence(it.parent) { p -> p.parent }.any { p -> p is RecyclerView }) }
                ?.let { hit -> generateSequence(hit) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }
        } ?: throw AssertionError("no \"$text\" to tap in ${texts()}")
        target.performClick()
    }

    /** From the home screen: taps the product (the home screen's product-tap handler); its screen has loaded. */
    fun openProduct(id: Int, name: String): ProductDetailFragment {
        (screen() as HomeFragment).onProductClick(Product(id = id, name = name))
        assertTrue("on " + screen(), waitFor(30) { (screen() as? ProductDetailFragment)?.binding?.loadingCell?.root?.visibility == View.GONE })
        return screen() as ProductDetailFragment
    }

    /** Home -> product -> the lesson row a user taps; the lesson screen shows. */
    fun openLesson(productId: Int, productName: String, lessonName: String): LessonDetailFragment {
        openProduct(productId, productName)
        tap(lessonName, inList = true)
        assertTrue("on " + screen(), waitFor(30) { screen() is LessonDetailFragment })
        return screen() as LessonDetailFragment
    }

    /** The lesson's header row (title, tabs) in the lesson screen's list. */
    fun lessonHeader(): LessonDetailViewHolder? = find { v ->
        (v.parent as? RecyclerView)?.getChildViewHolder(v) as? LessonDetailViewHolder
    }

    /** Compose's semantics nodes in the window, merged as a user's tap sees them, top to bottom. */
    fun composeNodes(root: View = activity.window.decorView): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        fun find(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is RootForTest) walk(v.semanticsOwner.rootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(root)
        return nodes
    }

    /** Every text that Compose shows in the window. */
    fun composeTexts(root: View = activity.window.decorView): List<String> =
        composeNodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the innermost clickable Compose node that shows the text. */
    fun composeTap(text: String, root: View = activity.window.decorView) {
        composeNodes(root).last { node ->
            node.config.contains(SemanticsActions.OnClick) && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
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

    /** Signs in, opens the profile tab and its edit-profile button; the editor shows. */
    fun openEditProfile() {
        start()
        submitSignIn()
        assertTrue(waitFor(15) { activity.findViewById<View>(R.id.menu_me)?.isShown == true })
        activity.findViewById<View>(R.id.menu_me).performClick()
        assertTrue(waitFor { screen() is com.garreno.app.ui.main.profile.ProfileFragment && "Ana Souza" in texts() })
        activity.findViewById<View>(R.id.profile_secondary_button).performClick()
        assertTrue(waitFor { screen() is com.garreno.app.ui.main.edit_profile.EditProfileFragment })
    }

    /** The media sheet that [screen] opened: its first option (the gallery) is tapped and a small PNG is picked under [uri]. */
    fun pickGalleryImage(screen: Fragment, uri: android.net.Uri) {
        assertTrue(waitFor { screen.parentFragmentManager.fragments.any { it is com.google.android.material.bottomsheet.BottomSheetDialogFragment } })
        val sheet = screen.parentFragmentManager.fragments.first { it is com.google.android.material.bottomsheet.BottomSheetDialogFragment }
        idle(1)
        sheet.requireView().findViewById<RecyclerView>(2131362934).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(1)
        val picked = shadowOf(activity).nextStartedActivityForResult
        val png = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStream(uri, png.inputStream())
        shadowOf(activity).receiveResult(picked.intent, android.app.Activity.RESULT_OK, Intent().setData(uri))
    }
}
