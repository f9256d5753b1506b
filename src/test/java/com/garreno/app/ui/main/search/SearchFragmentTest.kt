package com.garreno.app.ui.main.search

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.Product
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in user searches the catalogue from the main screen's search destination. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private val app = AppRun()

    @Before
    fun signInAndOpenSearch() {
        val activity = app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(20) { app.screen() is HomeFragment })
        val main = activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment
        // nothing in the tree links to the search screen: it is reached through the main graph
        main.mainNavController.navigate(R.id.searchFragment)
        assertTrue(app.waitFor { app.screen() is SearchFragment })
    }

    @After
    fun stop() = app.close()

    private fun type(text: String) = (app.screen() as SearchFragment).binding.sheetHolder.text.setText(text)

    @Test
    fun searchListsMatchingCoursesLessonsAndChallengesAndOpensACourse() {
        type("er") // a course (Guitar for beginners), a lesson (Flour and water) and a challenge (Bake every day)
        assertTrue(app.waitFor { "Courses" in app.texts() && "Flour and water" in app.texts() })
        val list = (app.screen() as SearchFragment).binding.listView
        list.scrollToPosition(5) // the challenges row lies below the fold
        assertTrue(app.waitFor { "Challenges" in app.texts() && "Nothing found" !in app.texts() })
        list.scrollToPosition(0)

        type("bread")
        // a row of courses (image cards) and a row of lessons (named cells)
        assertTrue(app.waitFor { "Courses" in app.texts() && "Bread quiz" in app.texts() })
        assertFalse("Nothing found" in app.texts())

        // the course row's list is kept and diffed: click once its first card holds the course found
        var card: View? = null
        assertTrue(app.waitFor { firstCourseCard()?.takeIf { it.second == "Baking bread" }?.also { card = it.first } != null })
        card!!.performClick()
        assertTrue("${app.screen()} ${app.texts()}", app.waitFor(60) { app.screen() is ProductDetailFragment && "Baking bread" in app.texts() })
    }

    @Test
    fun searchWithoutMatchShowsTheEmptyState() {
        type("bread")
        assertTrue(app.waitFor { "Courses" in app.texts() })
        type("violin")
        assertTrue(app.waitFor { "Nothing found" in app.texts() })
        assertFalse("Courses" in app.texts())
        assertTrue(productCards().isEmpty())
    }

    /** The first course card and the course it is bound to, once its row has no update, layout or animation pending. */
    private fun firstCourseCard(): Pair<View, String?>? {
        val card = productCards().firstOrNull() ?: return null
        var parent = card.parent
        while (parent != null && parent !is RecyclerView) parent = parent.parent
        val row = parent as? RecyclerView ?: return null
        if (row.hasPendingAdapterUpdates() || row.isLayoutRequested || row.isAnimating) return null
        val position = row.findContainingViewHolder(card)?.bindingAdapterPosition ?: return null
        return card to ((row.adapter as ListAdapter<*, *>).currentList[position] as? Product)?.name
    }

    /** The course cards the result list shows. */
    private fun productCards(): List<View> {
        val cards = mutableListOf<View>()
        fun collect(v: View) {
            if (v is MaterialCardView && v.isShown && v.hasOnClickListeners()) cards += v
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect((app.screen() as SearchFragment).binding.listView)
        return cards
    }
}
