// Part of the backend stand-in (BackendStandIn.kt): the routes of the server-driven screens.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLDecoder

/**
 * GET sdui?url=... answers the server-driven screen of the url asked, built from the stored data:
 * /posts/search?q=... lists the community posts whose text holds the query (a search bar on top,
 * each post with a button opening its own screen), /posts/{id} shows one post.
 */
internal fun BackendStandIn.sduiRoutes() {
    fun text(key: String) = obj("sdui_texts").str(key).orEmpty()
    fun element(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        for ((k, v) in pairs) when (v) {
            is String -> addProperty(k, v)
            is Boolean -> addProperty(k, v)
            is JsonObject -> add(k, v)
        }
    }
    fun component(type: String, element: JsonObject, children: List<JsonObject>? = null) = JsonObject().apply {
        addProperty("type", type); add("element", element)
        if (children != null) add("components", JsonArray().also { a -> children.forEach(a::add) })
    }
    fun action(type: String, url: String? = null) = element("type" to type, "url" to url, "can_access" to true)
    fun screen(title: String, header: JsonObject?, main: List<JsonObject>) = JsonObject().apply {
        addProperty("identifier", "single_column")
        add("content", JsonObject().apply {
            add("nav", element("title" to title))
            if (header != null) add("header", header)
            add("main", component("column", element("spacing" to "s3", "padding" to element("left" to "p3", "right" to "p3")), main))
        })
    }

    route("GET", "sdui") { c ->
        val url = c.query["url"] ?: return@route error(400, "The url is missing.")
        val path = url.substringBefore("?")
        val q = URLDecoder.decode(url.substringAfter("q=", ""), "UTF-8").trim()
        val posts = list("posts").map { it.asJsonObject }
        when {
            path == "/posts/search" -> {
                val search = component("search_bar", element(
                    "placeholder" to text("search_placeholder"),
                    "action" to action("INTERNAL_URL", "${baseUrl}sdui?url=/posts/search?q=")
                ))
                val found = posts.filter { q.isNotEmpty() && it.str("desc").orEmpty().contains(q, ignoreCase = true) }
                val main = when {
                    q.isEmpty() -> listOf(component("label", element("label" to text("search_hint"))))
                    found.isEmpty() -> listOf(component("label", element("label" to "${text("search_empty")} \"$q\".")))
                    else -> found.map { p ->
                        component("column", element("spacing" to "s1"), listOf(
                            component("label", element("label" to p.getAsJsonObject("appuser")?.str("name").orEmpty(), "text_style" to "c1")),
                            component("label", element("label" to p.str("desc").orEmpty(), "text_style" to "b1")),
                            component("button", element("label" to text("open_post"), "enabled" to true,
                                "action" to action("INTERNAL_URL", "${baseUrl}sdui?url=/posts/${p.str("id")}")))
                        ))
                    }
                }
                ok(screen(text("search_title"), search, main))
            }
            path.startsWith("/posts/") -> {
                val p = find("posts", path.removePrefix("/posts/")) ?: return@route error(404, "Post not found.")
                ok(screen(p.getAsJsonObject("appuser")?.str("name").orEmpty(), null, listOf(
                    component("label", element("label" to p.str("desc").orEmpty(), "text_style" to "h3")),
                    component("label", element("label" to "${p.int("likes_count") ?: 0} ${text("likes")}", "text_style" to "b2")),
                    component("button", element("label" to text("back"), "enabled" to true, "action" to action("DISMISS_TO_SCENE")))
                )))
            }
            else -> error(404, "No server-driven screen for $url.")
        }
    }
}
