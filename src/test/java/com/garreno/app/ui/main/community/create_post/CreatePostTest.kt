package com.garreno.app.ui.main.community.create_post

import android.content.Context
import android.net.Uri
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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

/** Job 54: a text post written from the community's create action, and the video post's upload worker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h5000dp")
class CreatePostTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun state() = "${runCatching { app.screen()?.javaClass?.simpleName }.getOrNull()}: ${app.texts()}"
    private fun posts() = app.backend.list("posts").map { it.asJsonObject }

    @Test
    fun textPostIsCreatedAndListedInTheFeed() {
        app.backend.list("users")[0].asJsonObject.getAsJsonObject("features").addProperty("can_post", true)
        val feed = app.openCommunity()
        shadowOf(app.activity).clickMenuItem(R.id.action_create_post)
        assertTrue(state(), app.waitFor { app.screen() is SelectPostTypeFragment })
        (app.screen() as SelectPostTypeFragment).getBinding().topLayout.performClick() // text
        assertTrue(state(), app.waitFor { app.screen() is CreatePostFragment })
        val create = app.screen() as CreatePostFragment
        // an empty post is not sent
        create.getBinding().publishButton.performClick()
        app.idle(1)
        assertTrue(posts().none { it.get("appuser_id").asInt == 1 && it.get("type").asString == "TEXT" })

        create.getBinding().descriptionInput.setText("Proofing overnight works")
        create.getBinding().publishButton.performClick()
        assertTrue(app.waitFor { posts().any { it.get("desc")?.asString == "Proofing overnight works" && it.get("appuser_id").asInt == 1 } })
        assertTrue(state(), app.waitFor { app.screen() is CommunityFragment })
        // pulled to refresh, the feed lists it
        val refresh = (app.screen() as CommunityFragment).binding.refreshLayout
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        assertTrue(state(), app.waitFor { "Proofing overnight works" in app.texts() })
    }

}
