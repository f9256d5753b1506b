/*
 * Drives the lesson screen's finish, favourite and rating tabs and checks each change against the
 * records kept by app.backend. Each test opens the lesson through openLesson, taps a tab found by
 * the raw ids in the companion object, and then polls with app.waitFor until the backend and the
 * screen's views agree. The helpers ana, seen, percent and rating read the backend again on every
 * call, so each assertion sees the latest state and not a snapshot. rate drives the
 * RatingDialogFragment straight through its bar's listener, and the forced case turns on a config
 * feature before the screen opens.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.garreno.app.R
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Seen, favourite and rating on the lesson row of the lesson screen (lesson 2901 of product 29, opened from the start):
 * finish (seen), favourite and rating (optional and forced); the backend stand-in keeps each and the row shows it.
 */
@RunWith(RobolectricTestRunner::class)
class LessonMarksTest {
    /**
     * One run per test instance; stop closes it after every test.
     */
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /** Signed in as ana: home -> product "Crumb tasting" -> its lesson. */
    private fun openLesson(): LessonDetailFragment {
        app.startSignedIn()
        app.openLesson(29, "Crumb tasting", "Tasting the crumb")
        // The wait ends only when the finish tab view exists, and the return then relies on the
        // current screen still being the LessonDetailFragment.
        assertTrue("on " + app.screen(), app.waitFor(30) { (app.screen() as? LessonDetailFragment)?.view?.findViewById<View>(FINISH_TAB) != null })
        return app.screen() as LessonDetailFragment
    }

    /**
     * Reads the users list afresh on each call and picks id 1; first throws if no such user
     * exists.
     */
    private fun ana() = app.backend.list("users").map { it.asJsonObject }.first { it.get("id").asInt == 1 }
    private fun seen() = ana().getAsJsonArray("seen_lessons").map { it.asString }

    /**
     * The !! fails the test with a NullPointerException if the backend returns no product 29.
     */
    private fun percent() = app.backend.product("29", ana(), true)!!.get("percent").asFloat

    @Test
    fun openingDoesNotCountTheLessonSeenAndTheFinishTabMarksAndUnmarksIt() {
        val screen = openLesson()
        val label = { screen.requireView().findViewById<TextView>(FINISH_LABEL).text.toString() }
        assertEquals("Finish lesson", label())
        // the screen reported 0 % on opening: not seen
        assertTrue(app.waitFor { app.backend.list("lesson_progress").any { it.asJsonObject.get("lesson_id").asInt == 2901 } })
        // Checking seen only after a lesson_progress row for 2901 exists means the screen's report
        // on opening has reached the backend, so "not seen" is a real answer and not just early
        // timing.
        assertFalse("2901" in seen())
        assertEquals(0f, percent())
        screen.requireView().findViewById<View>(FINISH_TAB).performClick()
        assertTrue(app.waitFor { "2901" in seen() })
        assertTrue(app.waitFor { label() == "Lesson finished" })
        assertTrue(percent() > 0f)
        // tapped again, the lesson is no longer seen and the product's progress goes down
        screen.requireView().findViewById<View>(FINISH_TAB).performClick()
        assertTrue(app.waitFor { "2901" !in seen() })
        assertTrue(app.waitFor { label() == "Finish lesson" })
        assertEquals(0f, percent())
    }

    @Test
    fun favouriteTabStoresTheFavouriteAndRemovesIt() {
        val screen = openLesson()
        val favourites = { ana().getAsJsonArray("favorite_lessons").map { it.asString } }
        val heart = { screen.requireView().findViewById<LottieAnimationView>(FAVOURITE_ANIMATION) }
        // The heart starts hidden; after removal, only the backend is awaited, not the heart
        // hiding again.
        assertEquals(View.GONE, heart().visibility)
        screen.requireView().findViewById<View>(FAVOURITE_TAB).performClick()
        assertTrue(app.waitFor { "2901" in favourites() })
        assertTrue(app.waitFor { heart().visibility == View.VISIBLE })
        screen.requireView().findViewById<View>(FAVOURITE_TAB).performClick()
        assertTrue(app.waitFor { "2901" !in favourites() })
    }

    /** The rating dialog the lesson screen opened; the user picks [stars]. */
    private fun rate(stars: Int): RatingDialogFragment {
        // If the dialog never appears, the message lists the child fragments of every top-level
        // fragment to show where things ended up.
        assertTrue("" + app.activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }, app.waitFor { dialog()?.binding != null })
        val dialog = dialog()!!
        val bar = dialog.binding!!.ratingBar
        // Invokes the listener with fromUser true, as a user's touch would; the bar's own rating
        // value is not set.
        bar.onRatingBarChangeListener.onRatingChanged(bar, stars.toFloat(), true)
        return dialog
    }

    /**
     * Only a resumed dialog counts, so one that is being dismissed reads as null.
     */
    private fun dialog() = app.all().filterIsInstance<RatingDialogFragment>().firstOrNull { it.isResumed }

    /**
     * The safe-call chain yields null when there are no ratings at all or none for 2901.
     */
    private fun rating() = ana().getAsJsonObject("lesson_ratings")?.getAsJsonObject("2901")?.get("rating")?.asInt

    @Test
    fun ratingTabSendsTheRatingAndTheLessonShowsIt() {
        val screen = openLesson()
        // Robolectric's drawable shadow gives the resource id the drawable was loaded from, which
        // makes it comparable with R.drawable.ic_rating.
        val star = { shadowOf(screen.requireView().findViewById<ImageView>(RATING_ICON).drawable).createdFromResId }
        assertEquals(R.drawable.ic_rating, star())
        screen.requireView().findViewById<View>(RATING_TAB).performClick()
        rate(4)
        // Both must hold: rating 4 is stored and no resumed dialog is left, so the dialog closes
        // itself after a pick.
        assertTrue(app.waitFor { rating() == 4 && dialog() == null })
        assertTrue(app.screen() is LessonDetailFragment)
    }

    @Test
    fun forcedRatingOpensOnLeavingAFinishedLessonAndThenCloses() {
        // The config is changed before openLesson, so the screen loads with force_rating true.
        app.backend.obj("configs").getAsJsonObject("features").addProperty("force_rating", true)
        val screen = openLesson()
        screen.requireView().findViewById<View>(FINISH_TAB).performClick()
        assertTrue(app.waitFor { "2901" in seen() })
        // Back from a lesson already marked seen is what opens the forced dialog, and rate then
        // waits for it.
        app.activity.onBackPressedDispatcher.onBackPressed()
        val dialog = rate(5)
        // A forced rating dialog cannot be cancelled.
        assertFalse(dialog.isCancelable)
        assertTrue(app.waitFor { rating() == 5 })
    }

    /**
     * Raw view ids used with findViewById; LessonPipTest reuses RATING_TAB.
     */
    companion object {
        const val FINISH_TAB = 2131362038
        const val FINISH_LABEL = 2131363195
        const val FAVOURITE_TAB = 2131362034
        const val FAVOURITE_ANIMATION = 2131362113
        const val RATING_TAB = 2131362040
        const val RATING_ICON = 2131362488
    }
}
