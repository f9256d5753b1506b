// Part of the backend stand-in (BackendStandIn.kt): the routes of challenges and gamification.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun BackendStandIn.challengeRoutes() {
    fun joined(challengeId: String, user: JsonObject?) = user != null &&
        list("challenge_inscriptions").any { it.asJsonObject.str("challenge_id") == challengeId && it.asJsonObject.str("user_id") == user.str("id") }

    // a mission's progress: the share of its lessons the user has seen
    fun progress(mission: JsonObject, user: JsonObject): Int {
        val lessons = mission.getAsJsonArray("lesson_ids") ?: JsonArray()
        if (lessons.size() == 0) return 0
        return 100 * lessons.count { userSet(user, "seen_lessons").has(it.asString) } / lessons.size()
    }

    fun missions(challengeId: String) = list("challenge_missions").map { it.asJsonObject }.filter { it.str("challenge_id") == challengeId }

    fun score(challengeId: String, user: JsonObject) =
        missions(challengeId).filter { progress(it, user) == 100 }.sumOf { it.int("points") ?: 0 }

    // the challenge as the app reads it: its missions with the user's progress, the user's score and
    // position among those who joined, and the sign-up control the user may use
    fun challenge(id: String, user: JsonObject?): JsonObject? {
        val stored = find("challenges", id) ?: return null
        val isIn = joined(id, user)
        return JsonObject().apply {
            addProperty("id", stored.int("id"))
            addProperty("title", stored.str("name"))
            addProperty("subtitle", stored.str("description"))
            for (key in listOf("rules", "status", "inscription_start_date", "inscription_end_date", "challenge_start_date", "challenge_end_date"))
                stored.get(key)?.let { add(key, it) }
            add("missions", JsonArray().also { a ->
                for (m in missions(id)) a.add(JsonObject().apply {
                    for (key in listOf("id", "title", "short_desc", "action")) m.get(key)?.let { add(key, it) }
                    addProperty("short_desc_extra", "${m.int("points") ?: 0} points")
                    val p = if (user != null && isIn) progress(m, user) else 0
                    addProperty("progress", p)
                    addProperty("status", if (!isIn) "not_active" else if (p == 100) "finished" else "active")
                })
            })
            if (user != null && isIn) {
                val scores = list("challenge_inscriptions").map { it.asJsonObject }.filter { it.str("challenge_id") == id }
                    .mapNotNull { i -> find("users", i.str("user_id")) }.map { it.str("id") to score(id, it) }
                val mine = score(id, user)
                add("challenge_user", JsonObject().apply {
                    addProperty("avatar_url", user.str("avatar_url"))
                    addProperty("score", mine.toString())
                    addProperty("position", (1 + scores.count { it.second > mine }).toString())
                })
            }
            add("ui_controls", JsonObject().apply {
                val open = stored.str("status") == "active"
                fun button(label: String, type: String, canAccess: Boolean) = JsonObject().apply {
                    addProperty("label", label); addProperty("enabled", true)
                    add("action", JsonObject().apply { addProperty("type", type); addProperty("can_access", canAccess) })
                }
                when {
                    isIn -> add("alert_label", JsonObject().apply { addProperty("label", "You are in this challenge") })
                    !open -> add("alert_label", JsonObject().apply { addProperty("label", "Inscriptions are closed") })
                    user == null -> add("inscription_button", button("Sign in to join", "REGISTER", false))
                    else -> {
                        add("inscription_button", button("Join the challenge", "INSCRIPTION", true))
                        stored.str("inscription_end_date")?.let { end -> add("alert_label", JsonObject().apply { addProperty("label", "Inscriptions open until $end") }) }
                    }
                }
            })
        }
    }

    route("GET", "app/challenges/{id}") { c -> challenge(c.groups[0], c.user)?.let { ok(it) } ?: error(404, "Challenge not found.") }
    route("POST", "app/user/challenges/{id}/inscription") { c ->
        val id = c.groups[0]
        val stored = find("challenges", id)
        when {
            stored == null -> error(404, "Challenge not found.")
            stored.str("status") != "active" -> error(409, "Inscriptions are closed.")
            else -> {
                if (!joined(id, c.user)) list("challenge_inscriptions").add(JsonObject().apply { addProperty("challenge_id", id); addProperty("user_id", c.user!!.str("id")) })
                ok(challenge(id, c.user))
            }
        }
    }
}
