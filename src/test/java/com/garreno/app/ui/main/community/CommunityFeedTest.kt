package com.garreno.app.ui.main.community

import android.content.Intent
import app.community.PostItemHolder
import com.garreno.app.AppRun
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.garreno.app.R
import com.garreno.persistence.model.PostComment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The community tab: the feed and its tags (a public tag filters it, a
 * private one opens its posts), like, a poll vote, share, a live post's polled chat, and the viewed posts sent on
 * the next start.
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
        // the FILE post shows the file image (Glide draws ic_post_file; a missing resource leaves it empty)
        assertTrue(app.waitFor { card(feed, 8).binding!!.menuIcon.drawable != null })
    }

    @Test
    fun likeAndShareFromTheFeed() {
        val feed = app.openCommunity()
        assertTrue(app.waitFor { "Rye starter tips" in app.texts() })
        // like post 5 (1 like before), then unlike it: the card shows each count and heart at once
        fun shows(count: String, heart: Int) = card(feed, 5).binding!!.let { it.saveLabel.text.toString() == count && shadowOf(it.saveIcon.drawable).createdFromResId == heart }
        card(feed, 5).binding!!.actionRow.performClick()
        assertTrue(shows("2", R.drawable.ic_nav_bm_action_heart))
        assertTrue(app.waitFor { post(5).get("likes_count").asInt == 2 })
        card(feed, 5).binding!!.actionRow.performClick()
        assertTrue(shows("1", R.drawable.ic_nav_bm_action_heart_gray2))
        assertTrue(app.waitFor { post(5).get("likes_count").asInt == 1 })
        // share post 5: the chooser carries its link and the share is counted
        card(feed, 5).binding!!.footerRow.performClick()
        val chooser = shadowOf(app.activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(app.backend.baseUrl + "posts/5", send.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(app.waitFor { post(5).get("shares_count").asInt == 1 })
    }

    @Test
    fun aTagFiltersTheFeedAndAPrivateTagOpensItsPosts() {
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
        tag("Members club")
        assertTrue(state(), app.waitFor { app.screen() is PrivateTagPostsFragment && "Club bake-off on Sunday" in app.texts() })
    }

    @Test
    fun aPollVoteShowsTheCountedResults() {
        val feed = app.openCommunity()
        assertTrue(app.waitFor { "Rye" in app.texts() })
        // a vote the backend refuses (the poll is gone) expands the card, then collapses it again
        val posts = app.backend.list("posts")
        val poll = posts.first { it.asJsonObject.get("id").asInt == 2 }
        posts.remove(poll)
        app.tap("Rye")
        assertEquals(2, feed.postAdapter.expandedPostId)
        assertTrue(state(), app.waitFor { feed.postAdapter.expandedPostId == null })
        assertTrue(state(), "40%" !in app.texts())
        posts.add(poll)
        app.tap("Rye")
        val rye = post(2).getAsJsonObject("poll").getAsJsonArray("choices")[1].asJsonObject
        assertTrue(app.waitFor { rye.get("votes").asInt == 2 })
        // wheat 3 of 5 votes, rye 2 of 5
        assertTrue(state(), app.waitFor { app.texts().containsAll(listOf("60%", "40%")) })
    }

    @Test
    fun aLivePostsChatShowsPolledAndSentCommentsAndIsHiddenAndShown() {
        // Ana moderates: she may switch the chat off and on
        app.backend.list("users")[0].asJsonObject.addProperty("is_producer", true)
        app.openCommunity()
        app.tap("Live baking")
        assertTrue(state(), app.waitFor { app.screen() is LiveFragment })
        val live = app.screen() as LiveFragment
        // the chat's comments are polled from the post's polling address
        fun chat() = live.commentAdapter!!.currentList.map { (it as? PostComment)?.comment }
        assertTrue(state(), app.waitFor(15) { "Oven is preheating" in chat() })
        // a comment Bruno sends shows after the next poll
        (URL(app.backend.baseUrl + "app/user/community/posts/3/polling").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Authorization", "Bearer token-bruno"); setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("{\"comment\": \"Dough is rising\"}".toByteArray()) }
            assertEquals(200, responseCode)
        }
        assertTrue(state(), app.waitFor(15) { "Dough is rising" in chat() })
        // Ana's comment is stored under the post and listed
        live.binding.commentInput.getEditText().setText("Smells great")
        live.binding.commentInput.findViewById<View>(R.id.send_button).performClick()
        assertTrue(app.waitFor { app.backend.list("comments").any { it.asJsonObject.get("comment").asString == "Smells great" && it.asJsonObject.get("post_or_lesson_id").asInt == 3 } })
        assertTrue(state(), app.waitFor(15) { chat().takeLast(2) == listOf("Dough is rising", "Smells great") })
        // chat off: the post's comments are hidden for everyone, and the list with them
        assertTrue(state(), app.waitFor { live.binding.chatToggle.visibility == View.VISIBLE && live.binding.chatToggle.text == "Chat ON" })
        live.binding.chatToggle.performClick()
        assertTrue(app.waitFor { post(3).get("comments_hidden")?.asBoolean == true })
        assertTrue(state(), app.waitFor(15) { live.binding.chatToggle.text == "Chat OFF" && live.binding.commentsList.visibility == View.GONE })
        live.binding.chatToggle.performClick()
        assertTrue(app.waitFor { post(3).get("comments_hidden")?.asBoolean == false })
        assertTrue(state(), app.waitFor(15) { live.binding.chatToggle.text == "Chat ON" && live.binding.commentsList.visibility == View.VISIBLE })
    }

    @Test
    fun viewedPostsAreSentOnTheNextStartAndCleared() {
        app.openCommunity()
        val before = post(1).get("views_count").asInt
        app.controller.recreate()
        assertTrue(app.waitFor(15) { post(1).get("views_count").asInt == before + 1 })
    }
}
