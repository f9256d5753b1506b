package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import android.view.View
import app.player2.VideoPlayerFragment
import com.garreno.app.AppRun
import com.garreno.app.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Leaving the app (home button) while a video lesson plays puts it in picture-in-picture (an open rating dialog closes). */
@RunWith(RobolectricTestRunner::class)
class LessonPipTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun leavingAVideoLessonEntersPictureInPicture() {
        shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        app.bindMediaService()
        app.startSignedIn()
        val screen = app.openLesson(4, "Sourdough", "Feeding the starter")
        assertTrue(app.waitFor(30) { (screen.childFragmentManager.findFragmentByTag("media_fragment") as? VideoPlayerFragment)?.view != null })
        // the rating dialog is open when the user leaves: it is closed before the player shrinks
        screen.requireView().findViewById<View>(LessonMarksTest.RATING_TAB).performClick()
        assertTrue(app.waitFor { screen.navController().currentDestination?.id == R.id.ratingDialogFragment })
        assertFalse(app.activity.isInPictureInPictureMode)
        app.controller.userLeaving()
        assertTrue(app.activity.isInPictureInPictureMode)
        // the system then reports the mode change (Robolectric's activity only records the mode)
        app.activity.onPictureInPictureModeChanged(true, app.activity.resources.configuration)
        assertTrue(app.waitFor { screen.navController().currentDestination?.id == R.id.lessonDetailFragment })
    }
}
