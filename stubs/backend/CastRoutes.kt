// Part of the backend stand-in (BackendStandIn.kt): the routes of casting and Smart TV pairing.
// A Smart TV waiting to be paired shows its code (seed "tvs"); pairing keeps the user on the TV,
// and a play request is kept as what the paired TV plays.
package backend

import com.google.gson.JsonObject

internal fun BackendStandIn.castRoutes() {
    route("POST", "app/user/tv/connect/{code}/{user_id}") { c ->
        val tv = list("tvs").map { it.asJsonObject }.firstOrNull { it.str("code") == c.groups[0] }
            ?: return@route error(404, "No TV shows this code.")
        tv.addProperty("user_id", c.groups[1])
        ok(JsonObject().apply { addProperty("con", true) })
    }
    route("POST", "app/user/tv/{code}/play") { c ->
        val tv = list("tvs").map { it.asJsonObject }.firstOrNull { it.str("code") == c.groups[0] && it.str("user_id") != null }
            ?: return@route error(404, "No TV is paired with this code.")
        tv.add("playing", JsonObject().apply { c.query.forEach { (k, v) -> addProperty(k, v) } })
        ok(JsonObject().apply { addProperty("success", true) })
    }
}
