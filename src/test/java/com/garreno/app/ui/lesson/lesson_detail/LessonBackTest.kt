package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.app.AppRun
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opening a lesson from the user's side: a lesson of the product ana bought ("Recipe book", whose action the
 * stand-in computes from her purchase) opens from its row, and back from it returns her to the product.
 */
@RunWith(RobolectricTestRunner::class)
class LessonBackTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun backFromALessonReturnsToItsProduct() {
        app.startSignedIn()
        val lesson = app.openLesson(1, "Baking bread", "Recipe book")
        assertEquals(103, lesson.currentLesson().id)
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("on " + app.screen(), app.waitFor { app.screen() is ProductDetailFragment })
        app.idle(3)
        assertTrue("on " + app.screen() + " " + app.all(), app.screen() is ProductDetailFragment &&
            app.all().none { it is LessonDetailFragment || it is GetLessonFragment })
    }
}
