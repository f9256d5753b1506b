package com.garreno.app.ui.stories

import br.com.alvebex.stories.StoriesActivity
import com.garreno.app.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 59 and 61: a person's stories watched from the community's stories row; a story published from its preview. */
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
}
