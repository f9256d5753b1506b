package com.garreno.app.ui.sdui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import br.com.alvebex.serverdrivenui.presentation.MideNexUIFragment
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

/** A server-driven screen through the community's post search: a server-driven screen loaded, searched, a button's action followed. */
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
}
