/*
 * Checks the product screen for the seed user's first product. Each test reads the fragment's
 * binding directly. For changes, it waits until the backend's copy of the user reflects them:
 * favorite_products for the favourite toggle, seen_lessons for the reset. The certificate test
 * follows the file to the viewer intent the app starts and to the bytes written in the cache
 * directory. The last test opens an id the backend cannot serve.
 */
package com.garreno.app.ui.main.product_detail

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.garreno.app.AppRun
import com.garreno.app.ui.main.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The product screen, opened from the home screen of the signed-in seed user. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /** Signs in as ana through the login form, then opens the product through the home screen's product-tap handler. */
    private fun openProduct(id: Int = 1, name: String = "Baking bread"): ProductDetailFragment {
        app.startSignedIn()
        return reopen(id, name)
    }


    /**
     * Opens the product again without a new sign-in, for use once the home screen is back.
     */
    private fun reopen(id: Int = 1, name: String = "Baking bread"): ProductDetailFragment {
        return app.openProduct(id, name)
    }

    /**
     * The seed user, found by email in the backend's users list. first throws
     * NoSuchElementException if no user matches.
     */
    private fun ana() = app.backend.list("users").map { it.asJsonObject }.first { it.get("email").asString == "ana@example.com" }
    /**
     * A string array field of that user as a list. A missing field gives an empty list, so the !in
     * checks also pass once the key is dropped.
     */
    private fun anaSet(key: String) = ana().getAsJsonArray(key)?.map { it.asString } ?: emptyList()

    @Test
    fun productShowsModulesLessonsProgressAndNextLesson() {
        val screen = openProduct()
        with(screen.binding.appBar) {
            // The header reads seen over total lessons. The seed gives 1/5, and after the reset
            // test it reads 0/5 with Start instead of Continue.
            assertEquals("1/5", productProgressText.text.toString())
            assertEquals("Kneading", nextLessonName.text.toString())
            assertEquals("Continue", actionButton.text.toString())
        }
        // both modules are listed; the first one is open with its lessons
        assertEquals(2, screen.concatAdapter.adapters.filterIsInstance<app.productdetail.ModuleListAdapter>().size)
        val texts = app.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Basics", "Flour and water", "Kneading", "Recipe book")))
    }

    @Test
    fun favouriteIsStoredAndShownOnReopen() {
        var screen = openProduct()
        assertEquals(View.VISIBLE, screen.binding.appBar.favoriteButton.visibility)
        screen.binding.appBar.favoriteButton.performClick()
        // The tap is stored in the backend as the product id "1" in the user's favorite_products.
        assertTrue(app.waitFor { "1" in anaSet("favorite_products") })

        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(app.waitFor { app.screen() is HomeFragment })
        screen = reopen()
        assertEquals(2131230967, shadowOf(screen.binding.appBar.favoriteIcon.drawable).createdFromResId)

        // A second tap must remove the id again, so the button toggles.
        screen.binding.appBar.favoriteButton.performClick()
        assertTrue(app.waitFor { "1" !in anaSet("favorite_products") })
    }

    @Test
    fun resetClearsTheProgress() {
        val screen = openProduct()
        assertEquals(View.VISIBLE, screen.binding.appBar.optionsButton.visibility)
        screen.binding.appBar.optionsButton.performClick()
        // One idle pass lets the confirmation dialog show before its positive button is clicked.
        app.idle(1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(app.waitFor { "101" !in anaSet("seen_lessons") })

        // back on the screen, the product is loaded again
        app.controller.pause().resume()
        assertTrue(app.waitFor { screen.binding.appBar.productProgressText.text.toString() == "0/5" })
        assertEquals("Start", screen.binding.appBar.actionButton.text.toString())
    }

    @Test
    fun certificateIsDownloadedAndOpened() {
        val screen = openProduct()
        assertEquals(View.VISIBLE, screen.binding.appBar.castButton.visibility)
        screen.binding.appBar.castButton.performClick()
        var opened: Intent? = null
        // Other activities may be started too, so each poll takes the next started intent. It
        // keeps it only if its data has the content scheme, and otherwise holds on to an earlier
        // match. The download gets a bound of 20.
        assertTrue(app.waitFor(20) { opened = shadowOf(app.activity).nextStartedActivity?.takeIf { it.data?.scheme == "content" } ?: opened; opened != null })
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("content://com.garreno.app.fileprovider/cache/certificate.pdf", opened!!.data.toString())
        // Read as ISO-8859-1 so each byte maps to one char, and the binary parts of the PDF cannot
        // break the text search.
        val pdf = java.io.File(app.activity.cacheDir, "certificate.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.startsWith("%PDF") && "Ana Souza - Baking bread" in pdf)
    }

    @Test
    fun descriptionOpensFromTheProduct() {
        val screen = openProduct()
        screen.binding.appBar.secondaryButton.performClick()
        assertTrue(app.waitFor { app.screen() is ProductDescriptionFragment })
        app.idle(1)
        val texts = app.texts().map { it.trim() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Learn to bake bread at home.", "From flour to loaf", "Baking bread")))
    }

    @Test
    fun productThatCannotBeLoadedShowsRetry() {
        // Product 99 cannot be loaded from the backend, so the screen shows its retry view instead
        // of content.
        val screen = openProduct(99, "Gone")
        assertEquals(View.VISIBLE, screen.binding.retryView.root.visibility)
    }
}
