// Part of the backend stand-in (BackendStandIn.kt): the routes of lessons (notes, attachments, quiz, AI actions).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun BackendStandIn.lessonRoutes() {
}

/** A lesson as the user gets it: its action and the user's own note on it. */
internal fun BackendStandIn.lessonForUser(lesson: JsonObject, user: JsonObject?) {
    lesson.add("action", lessonAction(lesson, user))
    if (user != null) list("notes").map { it.asJsonObject }
        .firstOrNull { it.str("lesson_id") == lesson.str("id") && it.str("appuser_id") == user.str("id") }?.let { lesson.add("annotation", it) }
}

/**
 * What a tap on the lesson does for this user, as the backend computes it: a lesson not yet out waits, a
 * visitor registers, a product the user neither bought nor got free opens its paywall, else the lesson's
 * own type opens with its media.
 */
internal fun BackendStandIn.lessonAction(lesson: JsonObject, user: JsonObject?): JsonObject {
    val product = find("products", lesson.str("product_id"))
    val access = user != null && product != null &&
        (product.get("free")?.asBoolean == true || userSet(user, "purchases").has(product.str("id")!!))
    val type = when {
        lesson.str("waiting_title") != null -> "WAITING"
        user == null -> "REGISTER"
        !access -> "PAYWALL"
        else -> lesson.str("type")
    }
    return JsonObject().apply {
        addProperty("type", type)
        add("can_access", bool(access && type != "WAITING"))
        addProperty("url", if (type == "PAYWALL") product?.str("paywall_url")
            else lesson.str("hls") ?: lesson.str("file") ?: lesson.str("html_url") ?: lesson.str("htmlUrl") ?: lesson.str("url"))
    }
}

/** The home's "Continue watching": the lessons the user stopped in (latest first), then those the user finished. */
internal fun BackendStandIn.continueWatching(user: JsonObject): JsonArray = JsonArray().apply {
    list("lesson_progress").map { it.asJsonObject }.filter { it.str("appuser_id") == user.str("id") }.reversed().forEach { add(it.str("lesson_id")) }
    userSet(user, "seen_lessons").reversed().forEach { if (!contains(it)) add(it) }
}
