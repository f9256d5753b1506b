package com.garreno.app.ui.main.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.AppRun
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeCategoryAdapter
import app.home.ImageViewHolder
import com.garreno.app.R
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.main.home_menu.HomeMenuFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.utils.webview.WebviewFragment
import com.garreno.persistence.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The home tab after sign-in: the banner carousel and the sections of the default tag,
 * the tag filter, the action router behind cover buttons and menu entries, and the menu grid.
 * Data: the backend stand-in's seed "home".
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private inline fun <reified T : Fragment> find(): T? = app.all().filterIsInstance<T>().firstOrNull { it.isResumed }

    private fun state() = "${runCatching { app.screen()?.javaClass?.simpleName }.getOrNull()}: ${app.texts()}"

    private fun productShown() = (app.screen() as ProductDetailFragment).requireArguments().getParcelable<Product>("product")?.id

    /** Robolectric's network has no capabilities, which the app's cache interceptor reads as offline. */
    private fun online() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Signs in as the seed user through the login form; the app then shows the home tab. */
    private fun signIn(): HomeFragment {
        online() // the configs (urlscheme for in-app links) load only online
        app.start()
        assertTrue(state(), app.waitFor(20) { find<LoginFragment>()?.view != null })
        val login = find<LoginFragment>()!!
        login.loginBinding.editText.setText("ana@example.com")
        login.loginBinding.editText2.setText("secret123")
        login.loginBinding.button.performClick()
        assertTrue(state(), app.waitFor(20) { app.screen() is HomeFragment && "Continue watching" in app.texts() })
        app.idle(3) // the sign-in's reloads of the home settle
        return app.screen() as HomeFragment
    }

    @Test
    fun homeShowsBannerAndTheDefaultTagsSections() {
        val home = signIn()
        val texts = app.texts()
        assertTrue(texts.containsAll(listOf("New course: Baking bread", "Read the FAQ", "Cooking", "Music", "Flour and water", "All courses")))
        // only the default tag's sections; the tag itself is no chip
        assertFalse(texts.any { it == "Cooking courses" || it == "Music courses" || it == "For you" })
        // the product cards show only images: the section's list holds both courses
        val products = home.concatAdapter.adapters.filterIsInstance<HomeCategoryAdapter>().last().currentList.single().products
        assertEquals(listOf("Baking bread", "Guitar for beginners"), products?.map { it.name })
    }

    @Test
    fun tagShowsOnlyItsSectionsAndClearingGoesBack() {
        val home = signIn()
        app.tap("Cooking")
        assertTrue(state(), app.waitFor { "Cooking courses" in app.texts() })
        assertFalse(app.texts().any { it == "Continue watching" || it == "Music" })
        assertEquals("Cooking", home.viewModel.selectedTag?.name)
        // the clear chip, an icon first in the row
        val row = home.contentView!!.findViewById<RecyclerView>(R.id.rv_categories)
        (row.findViewHolderForAdapterPosition(0) as ImageViewHolder).itemView.performClick()
        assertTrue(state(), app.waitFor { app.texts().containsAll(listOf("Continue watching", "Cooking", "Music")) })
        assertFalse("Cooking courses" in app.texts())
    }

    @Test
    fun coverButtonRunsItsActionInTheApp() {
        signIn()
        app.tap("Open the course") // INTERNAL_URL exampleapp://product/1: the app's own product screen
        assertTrue(state(), app.waitFor { app.screen() is ProductDetailFragment && "Basics" in app.texts() })
        assertEquals(1, productShown())
    }

    @Test
    fun menuIconOpensTheGridAndAnEntryRunsItsAction() {
        val home = signIn()
        home.contentView!!.findViewById<View>(R.id.menu_icon).performClick()
        assertTrue(state(), app.waitFor { app.screen() is HomeMenuFragment && app.texts().containsAll(listOf("Menu", "FAQ", "Guitar course")) })
        app.tap("Guitar course")
        assertTrue(state(), app.waitFor { app.screen() is ProductDetailFragment })
        assertEquals(2, productShown())
    }

    @Test
    fun aMenuOfOneEntryRunsItAtOnce() {
        val items = app.backend.obj("home").getAsJsonObject("menu").getAsJsonArray("menuitems")
        items.remove(1)
        val home = signIn()
        home.contentView!!.findViewById<View>(R.id.menu_icon).performClick()
        assertTrue(state(), app.waitFor { find<WebviewFragment>() != null })
        assertEquals(app.backend.baseUrl + "pages/faq", find<WebviewFragment>()!!.args.url)
        assertTrue(app.all().none { it is HomeMenuFragment })
    }
}
