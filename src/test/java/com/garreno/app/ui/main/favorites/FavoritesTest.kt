/*
 * Checks that a lesson marked as favourite on the backend before start appears in the profile's
 * "My list" after sign-in.
 */
package com.garreno.app.ui.main.favorites

import android.view.View
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile's "My list" lists the lessons Ana marked as favourite. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun myListShowsTheFavouriteLessons() {
        // The id goes in as a string on the first seeded user before the app starts, so the
        // favourites arrive with sign-in.
        app.backend.list("users")[0].asJsonObject.getAsJsonArray("favorite_lessons").add("101")
        app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(30) { app.screen() is HomeFragment })
        // The bottom bar's profile item may be shown later than the home screen, so it is awaited
        // separately.
        assertTrue(app.waitFor(15) { app.activity.findViewById<View>(R.id.menu_me)?.isShown == true })
        app.activity.findViewById<View>(R.id.menu_me).performClick()
        assertTrue(app.waitFor { app.screen() is ProfileFragment && "My list" in app.texts() })
        app.tap("My list")
        assertTrue(app.texts().toString(), app.waitFor { app.screen() is FavoritesFragment && "Flour and water" in app.texts() })
    }
}
