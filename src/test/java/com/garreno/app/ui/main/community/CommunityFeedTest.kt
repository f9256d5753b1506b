package com.garreno.app.ui.main.community

import android.content.Intent
import app.community.PostItemHolder
import com.garreno.app.AppRun
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.ui.main.community.live.LiveFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 46, 50, 51, 52, 56 and 57 from the community tab: the feed and its tags (a tag filters it), like, a poll
 * vote, share, a live post opened, and the viewed posts sent on the next start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h5000dp")
class CommunityFeedTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun state() = "${runCatching { app.screen()?.javaClass?.simpleName }.getOrNull()}: ${app.texts()}"
    private fun post(id: Int) = app.backend.list("posts").map { it.asJsonObject }.first { it.get("id").asInt == id }
    private fun card(feed: CommunityFragment, id: Int) = feed.binding.recyclerView.findViewHolderForItemId(3000L + id) as PostItemHolder

    @Test
    fun feedListsTheTagsAndThePostsNewestFirst() {
        val feed = app.openCommunity()
        assertTrue(state(), app.waitFor { app.texts().containsAll(listOf("General", "Rye starter tips", "Which flour do you use?", "My first loaf!")) })
        assertEquals(listOf(8, 7, 6, 5, 4, 3, 2, 1), feed.postAdapter.items.map { it?.id })
    }

    @Test
    fun likeAndShareFromTheFeed() {
        val feed = app.openCommunity()
        assertTrue(app.waitFor { "Rye starter tips" in app.texts() })
        // like post 5 (1 like before)
        card(feed, 5).binding!!.actionRow.performClick()
        assertTrue(app.waitFor { post(5).get("likes_count").asInt == 2 })
        // share post 5: the chooser carries its link and the share is counted
        card(feed, 5).binding!!.footerRow.performClick()
        val chooser = shadowOf(app.activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(app.backend.baseUrl + "posts/5", send.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(app.waitFor { post(5).get("shares_count").asInt == 1 })
    }

    @Test
    fun aTagFiltersTheFeed() {
        val feed = app.openCommunity()
        // the tag row scrolls sideways to the tag
        fun tag(name: String) {
            val row = app.find { v -> (v as? RecyclerView)?.takeIf { it.adapter === feed.tagAdapter } }!!
            row.scrollToPosition(feed.tagAdapter!!.currentList.indexOfFirst { it.name == name })
            app.idle(1)
            app.tap(name)
        }
        tag("Announcements")
        assertTrue(state(), app.waitFor { feed.postAdapter.items.map { it?.id } == listOf(3) })
    }

    @Test
    fun aPollVoteShowsTheCountedResults() {
        app.openCommunity()
        assertTrue(app.waitFor { "Rye" in app.texts() })
        app.tap("Rye")
        val rye = post(2).getAsJsonObject("poll").getAsJsonArray("choices")[1].asJsonObject
        assertTrue(app.waitFor { rye.get("votes").asInt == 2 })
        // wheat 3 of 5 votes, rye 2 of 5
        assertTrue(state(), app.waitFor { app.texts().containsAll(listOf("60%", "40%")) })
    }

    @Test
    fun aLivePostOpensTheLiveScreen() {
        app.openCommunity()
        app.tap("Live baking")
        assertTrue(state(), app.waitFor { app.screen() is LiveFragment })
    }

    @Test
    fun viewedPostsAreSentOnTheNextStartAndCleared() {
        app.openCommunity()
        val before = post(1).get("views_count").asInt
        app.controller.recreate()
        assertTrue(app.waitFor(15) { post(1).get("views_count").asInt == before + 1 })
    }
}
