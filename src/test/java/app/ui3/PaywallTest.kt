package app.ui3

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import app.shop.PreferenceStore
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.garreno.persistence.model.PurchaseContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A locked course sends the signed-in user to the shop page; nothing counts as bought. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun lockedProductOpensTheShopPageAndRecordsTheCheckout() {
        val activity = app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(20) { app.screen() is HomeFragment })
        val main = activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment
        main.mainNavController.navigate(R.id.searchFragment)
        assertTrue(app.waitFor { app.screen() is SearchFragment })
        (app.screen() as SearchFragment).binding.sheetHolder.text.setText("guitar")
        // the one match is the course's card in the result list
        assertTrue(app.waitFor { "Courses" in app.texts() })
        productCard((app.screen() as SearchFragment).binding.listView)!!.performClick()
        assertTrue(app.waitFor { app.screen() is ProductDetailFragment })

        // the course answers show_paywall: the shop page the configuration names opens in the browser
        assertTrue(app.waitFor { shadowOf(activity).peekNextStartedActivity() != null })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(app.backend.baseUrl + "pages/shop", started.dataString)
        // the add-to-cart of the course (its id and price) is recorded for the purchase analytics
        val content = GlobalContext.get().get<PreferenceStore>().load(PurchaseContent::class.java, "purchase_content")
        assertEquals(PurchaseContent("2", "product", 49.9), content)
        // no billing: the account still holds only the course it had
        assertEquals(listOf("1"), app.backend.list("users")[0].asJsonObject.getAsJsonArray("purchases").map { it.asString })
    }

    private fun productCard(v: View): View? =
        if (v is MaterialCardView && v.isShown && v.hasOnClickListeners()) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { productCard(g.getChildAt(it)) } }
}
