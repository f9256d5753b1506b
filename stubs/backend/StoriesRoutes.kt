// Part of the backend stand-in (BackendStandIn.kt): the routes of stories and short clips.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun BackendStandIn.storiesRoutes() {
    route("POST", "app/user/community/stories/seen") { c ->
        for (id in c.body.asJsonObject.getAsJsonArray("stories") ?: JsonArray()) {
            val story = find("stories", id.asString) ?: continue
            val seen = userSet(c.user!!, "seen_stories")
            if (!seen.has(id.asString)) { seen.add(id.asString); story.addProperty("views_count", (story.int("views_count") ?: 0) + 1) }
        }
        ok(null)
    }

    // short clips: the feed (open clips less the ones the user archived) from a given clip on, a lesson's clips, the next
    // clips, like and its removal, archive, watched
    fun clip(c: BackendStandIn.Call, clip: JsonObject) = clip.deepCopy().apply { add("liked", bool(userSet(c.user!!, "liked_clips").has(clip.str("id")!!))) }
    fun feed(c: BackendStandIn.Call) = list("clips").map { it.asJsonObject }.filter { it.get("video_url") != null && !userSet(c.user!!, "archived_clips").has(it.str("id")!!) }
    route("GET", "app/user/clips") { c ->
        val exclude = Regex("[^\\[\\], ]+").findAll(c.query["exclude"] ?: "").map { it.value }.toSet()
        ok(JsonArray().also { a -> feed(c).filter { it.str("id") !in exclude }.forEach { a.add(clip(c, it)) } })
    }
    route("GET", "app/user/clips/search") { c ->
        val all = feed(c); val start = all.indexOfFirst { it.str("id") == c.query["q"] }.coerceAtLeast(0)
        ok(JsonArray().also { a -> (all.drop(start) + all.take(start)).forEach { a.add(clip(c, it)) } })
    }
    route("GET", "app/user/clips/{id}") { c -> ok(JsonArray().also { a -> feed(c).filter { it.str("lesson_id") == c.groups[0] }.forEach { a.add(clip(c, it)) } }) }
    for ((action, key) in listOf("like" to "liked_clips", "archive" to "archived_clips", "status" to "watched_clips")) route("POST", "app/user/clips/{id}/$action") { c ->
        val id = find("clips", c.groups[0])?.str("id") ?: return@route error(404, "Clip not found.")
        userSet(c.user!!, key).toggle(id, true); ok(null)
    }
    route("DELETE", "app/user/clips/{id}/like") { c -> userSet(c.user!!, "liked_clips").toggle(c.groups[0], false); ok(null) }
}

/** The stories of the feed page: one group a person, with that person's stories (oldest first) and what [user] has seen. */
internal fun BackendStandIn.storyGroups(user: JsonObject?): JsonArray = JsonArray().also { groups ->
    val seen = user?.let { userSet(it, "seen_stories") } ?: JsonArray()
    list("stories").map { it.asJsonObject }.groupBy { it.str("appuser_id") }.forEach { (userId, stories) ->
        val owner = find("users", userId) ?: return@forEach
        val items = JsonArray()
        for (s in stories.sortedBy { it.int("id") }) items.add(JsonObject().apply {
            addProperty("id", s.int("id")); addProperty("type", s.str("mediatype"))
            addProperty(if (s.str("mediatype") == "VIDEO") "hls" else "image", s.str("url") ?: "${baseUrl}files/${s.str("videofilename")}")
            addProperty("views_count", s.int("views_count") ?: 0); addProperty("ago", "now")
            addProperty("viewed", seen.has(s.str("id")!!))
        })
        groups.add(JsonObject().apply {
            addProperty("id", owner.int("id")); addProperty("name", owner.str("name")); addProperty("image", owner.str("image"))
            addProperty("viewed", items.all { it.asJsonObject.get("viewed").asBoolean }); add("stories_last_72h", items)
        })
    }
}
