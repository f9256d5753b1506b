/*
 * Drives the post editor end to end under Robolectric and then checks the posts list kept by the
 * test backend behind app.backend. Each test sets can_post on the first user, opens the community
 * tab, clicks the create menu item, picks a row on SelectPostTypeFragment and lands on
 * CreatePostFragment. The editor helper bundles that path, and pick answers the media picker
 * through the activity-result flow. Text and image posts are checked once the backend lists them.
 * The queued video post is cancelled in WorkManager, and the test runs PostVideoCommunityWorker
 * itself with the stored input.
 */
package com.garreno.app.ui.main.community.create_post

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.garreno.app.ui.main.community.sucess.PostSuccessFragment
import kotlinx.coroutines.Dispatchers
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.PostVideoCommunityWorker
import com.garreno.app.ui.main.community.create_post.select_post_type.SelectPostTypeFragment
import com.garreno.app.ui.main.home.HomeFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File

/** A text (its tag then applied to the feed), an image and a video post created from the community's create action; a moderator's with a tag, anonymous and fixed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h5000dp")
class CreatePostTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own AppRun and its edits to
     * backend data stay in that test.
     */
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /**
     * Failure message: the current screen's class name (null if the lookup throws) and the visible
     * texts; runCatching keeps a failing lookup from hiding the assertion that failed.
     */
    private fun state() = "${runCatching { app.screen()?.javaClass?.simpleName }.getOrNull()}: ${app.texts()}"
    /**
     * Reads the backend's posts again on every call, so waitFor lambdas see posts added after the
     * publish click.
     */
    private fun posts() = app.backend.list("posts").map { it.asJsonObject }

    @Test
    fun textPostIsCreatedAndListedInTheFeed() {
        app.backend.list("users")[0].asJsonObject.getAsJsonObject("features").addProperty("can_post", true)
        app.openCommunity()
        // The shadow activity dispatches the options item as if the user had tapped it.
        shadowOf(app.activity).clickMenuItem(R.id.action_create_post)
        assertTrue(state(), app.waitFor { app.screen() is SelectPostTypeFragment })
        (app.screen() as SelectPostTypeFragment).getBinding().topLayout.performClick() // text
        assertTrue(state(), app.waitFor { app.screen() is CreatePostFragment })
        val create = app.screen() as CreatePostFragment
        // an empty post is not sent
        create.getBinding().publishButton.performClick()
        app.idle(1)
        // idle(1) gives a request that would have been sent time to arrive; the backend must still
        // hold no TEXT post by user 1.
        assertTrue(posts().none { it.get("appuser_id").asInt == 1 && it.get("type").asString == "TEXT" })

        create.getBinding().descriptionInput.setText("Proofing overnight works")
        // filed under General, picked from the editor's tag list
        create.getBinding().tagView.performClick()
        // The tag picker is the latest dialog; General's row is found by matching adapter items,
        // so the test does not depend on a fixed position.
        val tags = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        tags.performItemClick(null, (0 until tags.adapter.count).first { tags.adapter.getItem(it) == "General" }, 0L)
        create.getBinding().publishButton.performClick()
        assertTrue(app.waitFor { posts().any { it.get("desc")?.asString == "Proofing overnight works" && it.get("appuser_id").asInt == 1 } })
        // The id comes from the backend, so the feed-order check below works whatever id the
        // backend assigns.
        val id = posts().first { it.get("desc")?.asString == "Proofing overnight works" }.get("id").asInt
        // back on the feed, the new post's tag is applied: the feed lists General's posts, the new one first
        assertTrue(state(), app.waitFor { app.screen() is CommunityFragment })
        val feed = app.screen() as CommunityFragment
        // Expected order: the new post, then the seeded General posts newest first; ids 4 and 3
        // are not in this list.
        assertTrue(state(), app.waitFor { feed.currentTag?.name == "General" && feed.postAdapter.items.map { it?.id } == listOf(id, 8, 7, 6, 5, 2, 1) })
        // singleOrNull fails if no tag or more than one tag is marked selected.
        assertTrue(state(), app.waitFor { feed.tagAdapter!!.currentList.singleOrNull { it.isSelected == true }?.name == "General" })
        assertTrue(state(), "Proofing overnight works" in app.texts())
    }

    /** From the create action, the chosen type's editor; [kind] is the chooser's row. */
    private fun editor(kind: (SelectPostTypeFragment) -> View): CreatePostFragment {
        app.backend.list("users")[0].asJsonObject.getAsJsonObject("features").addProperty("can_post", true)
        app.openCommunity()
        shadowOf(app.activity).clickMenuItem(R.id.action_create_post)
        assertTrue(state(), app.waitFor { app.screen() is SelectPostTypeFragment })
        kind(app.screen() as SelectPostTypeFragment).performClick()
        assertTrue(state(), app.waitFor { app.screen() is CreatePostFragment })
        return app.screen() as CreatePostFragment
    }

    /** The media button opens the picker; [bytes] come back as the picked file. */
    private fun pick(create: CreatePostFragment, bytes: ByteArray, uri: Uri) {
        create.getBinding().selectMediaButton.performClick()
        app.idle(1)
        // The media button's picker intent is taken here. The uri's stream is registered before
        // the result is delivered, so the fragment can read the bytes as soon as receiveResult
        // hands it RESULT_OK with the uri as data.
        val picked = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        shadowOf(app.activity).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(uri))
        app.idle(1)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview decodes the picked file from its descriptor
    fun imagePostUploadsThePictureAndCarriesItsAddress() {
        val create = editor { it.getBinding().middleLayout }
        // Compresses a real 40x40 PNG, so the width check after the upload can decode the served
        // bytes back to 40.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        pick(create, png, Uri.parse("content://media/picked/4"))
        assertTrue(app.waitFor { create.selectedImage != null })
        create.getBinding().descriptionInput.setText("My loaf")
        create.getBinding().publishButton.performClick()
        assertTrue(app.waitFor { posts().any { it.get("desc")?.asString == "My loaf" } })
        val post = posts().first { it.get("desc")?.asString == "My loaf" }
        assertEquals("IMAGE", post.get("type").asString)
        assertTrue(post.toString(), post.get("file").asString.startsWith(app.backend.baseUrl + "files/post/"))
        // what was uploaded is what files/... serves back: the picture decodes
        val served = java.net.URL(post.get("file").asString).readBytes()
        assertEquals(40, android.graphics.BitmapFactory.decodeByteArray(served, 0, served.size)?.width)
        assertTrue(state(), app.waitFor { app.screen() is CommunityFragment })
    }

    @Test
    fun videoPostIsQueuedAndTheWorkerUploadsAndCreatesIt() {
        val create = editor { it.getBinding().bottomLayout }
        // 2048 bytes counting up and wrapping past 127 to -128; only the type, description and
        // stored path are checked, not the content.
        pick(create, ByteArray(2048) { it.toByte() }, Uri.parse("content://media/picked/5"))
        assertTrue(app.waitFor { create.selectedVideo != null })
        create.getBinding().descriptionInput.setText("Shaping a boule")
        create.getBinding().publishButton.performClick()
        assertTrue(state(), app.waitFor { app.screen() is PostSuccessFragment })
        assertTrue(state(), app.texts().containsAll(listOf("Your post is published", "Back to the community")))
        // The cast to WorkManagerImpl gives access to workDatabase. single() requires exactly one
        // unique work under create_post_worker.
        val workManager = WorkManager.getInstance(app.activity) as WorkManagerImpl
        val queued = workManager.getWorkInfosForUniqueWork("create_post_worker").get().single()
        // Cancelled so that only the direct doWork call below runs it; the WorkSpec still holds
        // the input read next.
        workManager.cancelWorkById(queued.id)
        val input = runBlocking(Dispatchers.IO) { workManager.workDatabase.workSpecDao().getWorkSpec(queued.id.toString())!!.input }
        val worker = TestListenableWorkerBuilder<PostVideoCommunityWorker>(app.activity).setInputData(input).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        // Assumes the worker's post is appended as the backend's last entry.
        val post = posts().last()
        assertEquals(listOf("VIDEO", "Shaping a boule"), listOf(post.get("type").asString, post.get("desc").asString))
        // Unlike the image post's absolute address, the video's file is stored as a relative path
        // public/<anything>/post_video/<name>.mp4.
        assertTrue(post.toString(), post.get("file").asString.matches(Regex("public/.*/post_video/.+\\.mp4")))
        // the success screen's button leads back to the feed, not to the filled editor
        app.tap("Back to the community")
        assertTrue(state(), app.waitFor { app.screen() is CommunityFragment })
    }

    @Test
    fun aModeratorsPostKeepsTheChosenTagAndIsAnonymousAndFixed() {
        app.backend.list("users")[0].asJsonObject.addProperty("is_producer", true)
        val create = editor { it.getBinding().topLayout }
        // The editor's tags load asynchronously; the picker is opened only after Members club is
        // among them.
        assertTrue(app.waitFor { create.tags.any { it.name == "Members club" } })
        create.getBinding().tagView.performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val index = create.tags.indexOfFirst { it.name == "Members club" }
        // The row position comes from create.tags, which assumes the dialog lists the tags in that
        // same order.
        list.performItemClick(null, index, index.toLong())
        assertEquals("Members club", create.getBinding().tagView.text.toString())
        create.getBinding().anonymousSwitch.performClick()
        // The fixed switch is checked to be visible before it is clicked.
        assertEquals(View.VISIBLE, create.getBinding().fixedSwitch.visibility)
        create.getBinding().fixedSwitch.performClick()
        create.getBinding().descriptionInput.setText("Club rules")
        create.getBinding().publishButton.performClick()
        assertTrue(app.waitFor { posts().any { it.get("desc")?.asString == "Club rules" } })
        val post = posts().first { it.get("desc")?.asString == "Club rules" }
        // asString reads the number and both booleans as text, so the tag id 4 and the two flags
        // are compared together in one list.
        assertEquals(listOf("4", "true", "true"), listOf("tag_id", "anonymous", "fixed").map { post.get(it).asString })
    }
}
