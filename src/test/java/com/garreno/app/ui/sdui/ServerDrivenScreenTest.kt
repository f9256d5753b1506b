package com.garreno.app.ui.sdui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import br.com.alvebex.challenges.presentation.ChallengesFragment
import br.com.alvebex.serverdrivenui.presentation.MideNexUIFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.google.gson.JsonObject
import com.garreno.app.AppRun
import com.garreno.app.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 85 through the community's post search: a server-driven screen loaded, searched, a button's action followed;
 * links of the app's scheme (the graphs' deep links) open a server-driven screen and a challenge from the inbox and the home menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h5000dp")
class ServerDrivenScreenTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    private fun state() = "${app.all().map { it.javaClass.simpleName }}: ${app.composeTexts()}"

    @Test
    fun postSearchListsTheMatchingPostsAndOpensOne() {
        app.openCommunity()
        shadowOf(app.activity).clickMenuItem(R.id.action_post_search)
        assertTrue(state(), app.waitFor { app.all().any { it is MideNexUIFragment } && "Search posts" in app.composeTexts() })

        // type a word into the search bar and search
        val field = app.composeNodes().last { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("rye"))
        app.idle(1)
        app.composeNodes().last { it.config.contains(SemanticsActions.OnImeAction) }.config[SemanticsActions.OnImeAction].action!!.invoke()
        assertTrue(state(), app.waitFor { "Rye starter tips" in app.composeTexts() })
        assertFalse(state(), "My first loaf!" in app.composeTexts())

        // the post's button opens its own server-driven screen
        val likes = app.backend.list("posts").map { it.asJsonObject }.first { it.get("id").asInt == 5 }.get("likes_count").asInt
        app.composeTap("Open post")
        assertTrue(state(), app.waitFor { "$likes likes" in app.composeTexts() })
        // its Back button goes back to the results
        app.composeTap("Back")
        assertTrue(state(), app.waitFor { "Open post" in app.composeTexts() && "$likes likes" !in app.composeTexts() })
    }

    @Test
    fun appSchemeLinksFromTheInboxAndTheHomeMenuOpenTheirScreens() {
        fun entry(vararg pairs: Pair<String, String>) = JsonObject().apply { pairs.forEach { (k, v) -> addProperty(k, v) } }
        app.backend.list("notifications").add(entry("id" to "2", "appuser_id" to "1", "title" to "Post of the week", "message" to "Read it",
            "type" to "post", "url" to "exampleapp://sdui?url=/posts/5", "ago" to "1h", "created_at" to "2026-12-15 11:00"))
        val menu = app.backend.obj("home").getAsJsonObject("menu").getAsJsonArray("menuitems")
        menu.add(entry("id" to "3", "cta_caption" to "Top post", "image" to "").apply { add("action", entry("type" to "INTERNAL_URL", "url" to "exampleapp://sdui?url=/posts/5")) })
        menu.add(entry("id" to "4", "cta_caption" to "Weekly challenge", "image" to "").apply { add("action", entry("type" to "INTERNAL_URL", "url" to "exampleapp://challenge/1")) })
        val likes = app.backend.list("posts").map { it.asJsonObject }.first { it.get("id").asInt == 5 }.get("likes_count").asInt
        app.startSignedIn()
        fun home() = app.screen() as HomeFragment

        // the inbox's notification (MainFragment.handleDeepLink)
        app.activity.findViewById<View>(R.id.notification_arrow).performClick()
        assertTrue(app.waitFor { app.screen() is NotificationsFragment && "Post of the week" in app.texts() })
        app.tap("Post of the week")
        assertTrue(state(), app.waitFor { app.all().any { it is MideNexUIFragment } && "$likes likes" in app.composeTexts() })
        app.composeTap("Back")
        assertTrue(state(), app.waitFor { app.screen() is NotificationsFragment })
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(state(), app.waitFor { app.screen() is HomeFragment })

        // the home menu's entries (ActionNavigator for sdui, handleDeepLink for the challenge)
        home().contentView!!.findViewById<View>(R.id.menu_icon).performClick()
        assertTrue(state(), app.waitFor { "Top post" in app.texts() })
        app.tap("Top post")
        assertTrue(state(), app.waitFor { app.all().any { it is MideNexUIFragment } && "$likes likes" in app.composeTexts() })
        app.composeTap("Back")
        assertTrue(state(), app.waitFor { app.all().none { it is MideNexUIFragment } })
        if (app.screen() !is HomeFragment) app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(state(), app.waitFor { app.screen() is HomeFragment })
        home().contentView!!.findViewById<View>(R.id.menu_icon).performClick()
        assertTrue(state(), app.waitFor { "Weekly challenge" in app.texts() })
        app.tap("Weekly challenge")
        assertTrue(state(), app.waitFor { app.screen() is ChallengesFragment && "Mix flour and water" in app.composeTexts() })
    }
}
