package com.garreno.app.ui.stories

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import br.com.alvebex.stories.StoriesActivity
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.app.ui.stories.success.StoriesSuccessFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Jobs 59-61 (a story push opens the viewer at its story; a photo from the story camera is published): a person's stories watched from the community's stories row; a published story (the upload worker) listed there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h5000dp")
class StoriesTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun seen() = app.backend.list("users").map { it.asJsonObject }.first { it.get("id").asInt == 1 }
        .getAsJsonArray("seen_stories")?.map { it.asString }.orEmpty()

    @Test
    fun theRowOpensThePersonsStoriesWhichPlayInOrderAndAreSentSeen() {
        val feed = app.openCommunity()
        assertTrue(app.texts().toString(), app.waitFor { "Bruno Lima" in app.texts() })
        app.tap("Bruno Lima")
        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(StoriesActivity::class.java.name, intent.component?.className)
        val viewer = Robolectric.buildActivity(StoriesActivity::class.java, intent).setup()
        assertTrue(app.waitFor { "Bruno Lima" in app.composeTexts(viewer.get().window.decorView) })
        // each image plays its 5 s, then the next; after the last one the viewer closes
        assertTrue(seen().toString(), app.waitFor(30) { seen() == listOf("1", "2") })
        assertTrue(app.waitFor(30) { viewer.get().isFinishing })
        // the row's ring turns grey: all of Bruno's stories are seen
        assertTrue(app.waitFor { feed.storiesRow.items.single().viewed == true })
    }

    @Test
    fun aStoryPushOpensItInTheViewer() {
        app.openCommunity()
        // a "story" push tapped while the app runs (away from home): home -> the community tab -> the story's person in the viewer
        app.controller.newIntent(Intent().putExtra("screen", "story").putExtra("id", "2"))
        assertTrue(app.waitFor(30) { shadowOf(app.activity).peekNextStartedActivity() != null })
        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(StoriesActivity::class.java.name, intent.component?.className)
        assertTrue(app.screen() is CommunityFragment)
        val viewer = Robolectric.buildActivity(StoriesActivity::class.java, intent).setup()
        assertTrue(app.waitFor { "Bruno Lima" in app.composeTexts(viewer.get().window.decorView) })
    }

    @Test
    fun aPublishedImageStoryIsSentAndListedInTheRow() {
        app.openCommunity()
        // the preview's send hands the resized image to StoriesImageWorker (WorkManager's test helper runs it)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val image = File(context.filesDir, "resized_1.jpg")
        image.outputStream().use { Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val worker = TestListenableWorkerBuilder<StoriesImageWorker>(context)
            .setInputData(workDataOf("file_uri_input" to Uri.fromFile(image).toString(), "duration" to 24, "tag_id" to 1))
            .build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val story = app.backend.list("stories").last().asJsonObject
        assertEquals(listOf("IMAGE", "1", "[1]"), listOf(story.get("mediatype").asString, story.get("appuser_id").asString, story.get("tagIds").toString()))
        // home, then the community tab again: the row lists Ana's new story beside Bruno's
        val main = app.activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment
        main.binding.bottomNav.findViewById<View>(R.id.menu_home).performClick()
        assertTrue(app.waitFor { app.screen() is HomeFragment })
        main.binding.bottomNav.findViewById<View>(R.id.communityFragment).performClick()
        assertTrue(app.texts().toString(), app.waitFor(30) { app.screen() is CommunityFragment && app.texts().containsAll(listOf("Ana Souza", "Bruno Lima")) })
    }

    @Test
    @Config(shadows = [ShadowCameraProviderCompanion::class, ShadowProcessCameraProvider::class, ShadowImageCapture::class])
    fun aPhotoFromTheStoryCameraIsTaggedAndPublished() {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        app.openCommunity()
        // the row's "new story" cell asks for the camera; granted, the camera opens
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        app.tap(app.activity.getString(R.string.new_story))
        assertTrue(app.waitFor { app.screen() is StoriesCameraFragment })
        app.idle(1)
        // a short press on the shutter takes a photo; the preview shows it resized
        val shutter = (app.screen() as StoriesCameraFragment).binding!!.captureButton.findViewById<View>(R.id.image_view)
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(app.waitFor(20) { (app.screen() as? StoriesPreviewFragment)?.previewUri != null })
        val preview = app.screen() as StoriesPreviewFragment
        // the tag picker: "General"
        preview.binding.textInput.performClick()
        assertTrue(app.waitFor { app.all().any { it is BottomSheetDialogFragment } })
        app.idle(1)
        app.tap("General", root = app.all().first { it is BottomSheetDialogFragment }.requireView())
        assertTrue(app.waitFor { preview.currentTag?.id == 1 && app.all().none { it is BottomSheetDialogFragment } })
        val before = app.backend.list("stories").size()
        preview.binding.sendButton.performClick()
        assertTrue(app.waitFor { app.screen() is StoriesSuccessFragment })
        // the queued upload (the preview's input), run by WorkManager's test helper: the backend lists Ana's image story under the tag
        val workManager = WorkManager.getInstance(app.activity) as WorkManagerImpl
        val queued = workManager.getWorkInfosForUniqueWork("create_story_worker").get().single()
        workManager.cancelWorkById(queued.id)
        val input = runBlocking(Dispatchers.IO) { workManager.workDatabase.workSpecDao().getWorkSpec(queued.id.toString())!!.input }
        val worker = TestListenableWorkerBuilder<StoriesImageWorker>(app.activity).setInputData(input).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(before + 1, app.backend.list("stories").size())
        val story = app.backend.list("stories").last().asJsonObject
        assertEquals(listOf("IMAGE", "1", "[1]"), listOf(story.get("mediatype").asString, story.get("appuser_id").asString, story.get("tagIds").toString()))
    }
}
