/*
 * Walks a signed-in user from home into product 8, its "Bread history" lesson and the lesson's
 * Open button. It then checks that the web screen's WebView loads the backend's pages/history URL
 * and that the backend records lesson 803 as seen for the user found by email.
 */
package com.garreno.app.utils.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.garreno.app.AppRun
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.Product
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An HTML lesson opens its page in the app's web screen and counts as seen. */
@RunWith(RobolectricTestRunner::class)
class HtmlLessonTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /**
     * Depth-first search from the decor view: returns the view itself if it is a WebView, else the
     * first one found among its children in child order, or null when there is none.
     */
    private fun webView(v: View = app.activity.window.decorView): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun htmlLessonOpensItsPageInTheAppAndIsMarkedSeen() {
        app.start()
        app.submitSignIn()
        assertTrue("on " + app.screen(), app.waitFor(60) { app.screen() is HomeFragment })
        (app.screen() as HomeFragment).onProductClick(Product(id = 8, name = "Dough library"))
        assertTrue(app.waitFor(30) { "Bread history" in app.texts() })
        app.tap("Bread history")
        assertTrue(app.waitFor(30) { app.screen() is LessonDetailFragment && "Open" in app.texts() })
        app.tap("Open")
        assertTrue("on " + app.screen(), app.waitFor(30) { app.screen() is WebviewFragment })
        // Compares the last URL the WebView was given, as Robolectric's shadow records it, with
        // the base URL plus pages/history.
        assertTrue(app.waitFor { shadowOf(webView()).lastLoadedUrl == app.backend.baseUrl + "pages/history" })
        val ana = app.backend.list("users").map { it.asJsonObject }.first { it.get("email").asString == "ana@example.com" }
        assertTrue(app.waitFor { ana.getAsJsonArray("seen_lessons").any { it.asString == "803" } })
    }
}
