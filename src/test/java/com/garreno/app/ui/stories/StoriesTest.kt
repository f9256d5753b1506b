package com.garreno.app.ui.stories

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** Stories (a story push opens the viewer at its story; a photo or a video from the story camera is published): a person's stories watched from the community's stories row; a published story (the upload worker) listed there. */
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

    /**
     * From the community's "+ Story" cell to the camera; [capture] works the shutter; the preview's tag
     * picker gets "General" and send queues the upload, whose input is returned (the queued work is cancelled:
     * the test runs the worker with WorkManager's test helper).
     */
    private fun publishFromCamera(capture: (View) -> Unit): androidx.work.Data {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        app.openCommunity()
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        app.tap(app.activity.getString(R.string.new_story))
        assertTrue(app.waitFor { app.screen() is StoriesCameraFragment })
        app.idle(1)
        capture((app.screen() as StoriesCameraFragment).binding!!.captureButton.findViewById(R.id.image_view))
        assertTrue(app.waitFor(20) { (app.screen() as? StoriesPreviewFragment)?.run { previewUri != null || mediaType == "video" } == true })
        val preview = app.screen() as StoriesPreviewFragment
        preview.binding.textInput.performClick()
        assertTrue(app.waitFor { app.all().any { it is BottomSheetDialogFragment } })
        app.idle(1)
        app.tap("General", root = app.all().first { it is BottomSheetDialogFragment }.requireView())
        assertTrue(app.waitFor { preview.currentTag?.id == 1 && app.all().none { it is BottomSheetDialogFragment } })
        preview.binding.sendButton.performClick()
        assertTrue(app.waitFor { app.screen() is StoriesSuccessFragment })
        val workManager = WorkManager.getInstance(app.activity) as WorkManagerImpl
        val queued = workManager.getWorkInfosForUniqueWork("create_story_worker").get().single()
        workManager.cancelWorkById(queued.id)
        return runBlocking(Dispatchers.IO) { workManager.workDatabase.workSpecDao().getWorkSpec(queued.id.toString())!!.input }
    }

    private fun press(shutter: View, action: Int) = shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

    private fun lastStory() = app.backend.list("stories").last().asJsonObject.let { story ->
        listOf(story.get("mediatype").asString, story.get("appuser_id").asString, story.get("tagIds").toString())
    }

    @Test
    @Config(shadows = [ShadowCameraProviderCompanion::class, ShadowProcessCameraProvider::class, ShadowImageCapture::class])
    fun aPhotoFromTheStoryCameraIsTaggedAndPublished() {
        // a short press on the shutter takes a photo; the preview shows it resized
        val input = publishFromCamera { press(it, MotionEvent.ACTION_DOWN); press(it, MotionEvent.ACTION_UP) }
        val worker = TestListenableWorkerBuilder<StoriesImageWorker>(app.activity).setInputData(input).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(listOf("IMAGE", "1", "[1]"), lastStory())
        // the success screen says so, and its button goes back to the community
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Your story is published", "Back to the community")))
        app.tap("Back to the community")
        assertTrue(app.waitFor { app.screen() is CommunityFragment })
    }

    @Test
    @Config(shadows = [ShadowCameraProviderCompanion::class, ShadowProcessCameraProvider::class, ShadowPendingRecording::class, ShadowRecording::class])
    fun aVideoRecordedWithTheStoryCameraIsPublished() {
        // a long press records until the shutter is let go; the video worker probes, re-encodes and uploads it
        val input = publishFromCamera { press(it, MotionEvent.ACTION_DOWN); app.idle(1); press(it, MotionEvent.ACTION_UP) }
        val copy = File(app.activity.cacheDir, Uri.parse(input.getString("video_uri_input")).lastPathSegment!!).path
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1080")
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1920")
        val worker = TestListenableWorkerBuilder<StoriesVideoWorker>(app.activity).setInputData(input).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(listOf("VIDEO", "1", "[1]"), lastStory())
    }
}
