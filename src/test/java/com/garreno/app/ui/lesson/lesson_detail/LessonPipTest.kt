package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.player2.VideoPlayerFragment
import com.garreno.app.AppRun
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 39: leaving the app (home button) while a video lesson plays puts it in picture-in-picture. */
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
        assertFalse(app.activity.isInPictureInPictureMode)
        app.controller.userLeaving()
        assertTrue(app.activity.isInPictureInPictureMode)
    }
}
