// Stand-in for the app's REST backend (the Retrofit AppApi, FileApi and GamificationApi): a small HTTP
// server on this machine's loopback address (JDK HttpServer). Its data lives in memory, seeded from
// backend-seed.json beside this file; every answer is computed from the request and the stored data.
// The README's start command and the tests start it on a free port and point the app at it through
// the system property "backend.url".
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

/**
 * Serves an in-memory JSON store as a REST API on a loopback port the system picks, with {base} in
 * the seed replaced by that port's /api/v1/ URL at construction. Routes are method and regex pairs
 * added in init, and the first whose regex matches the whole path wins. Paths under app/user or
 * app/gamifications need a user found by the Bearer token, else 401. Handlers run one at a time
 * under a lock on this, and any exception becomes a 400. Byte replies go out as octet-stream,
 * others as JSON; lesson and product return deep copies with the user's fields added.
 */
class BackendStandIn(seed: JsonObject = loadSeed()) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    // links in the seed name this server as {base}
    private val data: JsonObject = JsonParser.parseString(Gson().toJson(seed).replace("{base}", "http://127.0.0.1:${server.address.port}/api/v1/")).asJsonObject
    private val routes = mutableListOf<Route>()
    internal val files = mutableMapOf<String, ByteArray>()
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/v1/"

    class Call(val groups: List<String>, val query: Map<String, String>, val body: JsonElement, val raw: ByteArray, val user: JsonObject?)
    class Reply(val status: Int, val body: JsonElement?, val bytes: ByteArray? = null)
    private class Route(val method: String, val pattern: Regex, val signedIn: Boolean, val handle: (Call) -> Reply)

    internal fun route(method: String, path: String, handle: (Call) -> Reply) =
        route(method, path, path.startsWith("app/user") || path.startsWith("app/gamifications"), handle)

    internal fun route(method: String, path: String, signedIn: Boolean, handle: (Call) -> Reply) {
        routes += Route(method, Regex(path.replace(Regex("\\{[a-z_]+\\}"), "([^/]+)")), signedIn, handle)
    }

    fun start(): BackendStandIn { server.start(); return this }
    fun stop() = server.stop(0)

    /** Data as it is stored now, for a test to see what the app changed. */
    fun list(name: String): JsonArray = data.getAsJsonArray(name)

    /** A stored object (e.g. "configs"), for a test to see or set what is kept. */
    fun obj(name: String): JsonObject = data.getAsJsonObject(name) ?: JsonObject().also { data.add(name, it) }

    // ---- data helpers
    internal fun ok(body: JsonElement?) = Reply(200, body ?: JsonObject())
    internal fun error(status: Int, message: String) = Reply(status, JsonObject().apply { addProperty("message", message) })
    internal fun JsonObject.str(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString
    internal fun JsonObject.int(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asInt
    internal fun find(listName: String, id: String?) = list(listName).map { it.asJsonObject }.firstOrNull { it.str("id") == id }
    internal fun nextId(listName: String) = (list(listName).maxOfOrNull { it.asJsonObject.int("id") ?: 0 } ?: 0) + 1
    internal fun userSet(user: JsonObject, key: String): JsonArray =
        user.getAsJsonArray(key) ?: JsonArray().also { user.add(key, it) }
    internal fun JsonArray.has(id: String) = any { it.asString == id }
    internal fun JsonArray.toggle(id: String, on: Boolean) { removeAll { it.asString == id }; if (on) add(id) }
    internal fun publicUser(user: JsonObject) = user.deepCopy().apply { remove("password"); remove("favorite_products"); remove("favorite_lessons"); remove("seen_lessons"); remove("liked_posts"); remove("liked_comments"); remove("lesson_ratings") }
    internal fun bool(v: Boolean) = JsonPrimitive(v)

    internal fun progress(user: JsonObject, lessonId: String) =
        list("lesson_progress").map { it.asJsonObject }.firstOrNull { it.str("appuser_id") == user.str("id") && it.str("lesson_id") == lessonId }

    internal fun lesson(id: String?, user: JsonObject?): JsonObject? = find("lessons", id)?.deepCopy()?.apply {
        if (user != null) {
            add("favorite", bool(userSet(user, "favorite_lessons").has(str("id")!!)))
            add("lesson_seen", bool(userSet(user, "seen_lessons").has(str("id")!!)))
            user.getAsJsonObject("lesson_ratings")?.get(str("id"))?.let { add("rating", it) }
            // where the user stopped watching (resume position), from the progress the app posted
            progress(user, str("id")!!)?.int("time_seconds")?.let { addProperty("last_time_seconds", it) }
        }
        lessonForUser(this, user)
    }

    internal fun product(id: String?, user: JsonObject?, withModules: Boolean): JsonObject? {
        val product = find("products", id)?.deepCopy() ?: return null
        val modules = product.getAsJsonArray("modules") ?: JsonArray()
        var total = 0; var seen = 0
        for (module in modules) {
            val m = module.asJsonObject
            val lessons = JsonArray()
            for (lessonId in m.getAsJsonArray("lesson_ids") ?: JsonArray()) {
                val l = lesson(lessonId.asString, user) ?: continue
                total++; if (l.get("lesson_seen")?.asBoolean == true) seen++
                lessons.add(l)
            }
            m.remove("lesson_ids"); m.add("lessons", lessons)
        }
        if (!withModules) product.remove("modules")
        if (user != null) {
            product.add("favorite", bool(userSet(user, "favorite_products").has(product.str("id")!!)))
            product.addProperty("percent", if (total == 0) 0f else 100f * seen / total)
            product.addProperty("progress_str", "$seen/$total")
            // the next lesson is the first one of the product the user has not seen yet
            val next = modules.flatMap { it.asJsonObject.getAsJsonArray("lessons") }.firstOrNull { it.asJsonObject.get("lesson_seen")?.asBoolean != true }
            if (next != null) product.add("next_lesson", JsonObject().apply { addProperty("button_title", if (seen == 0) "Start" else "Continue"); add("lesson", next) })
            if (product.get("has_certificate")?.asBoolean == true) product.addProperty("certificate_url", "${baseUrl}certificates/${product.str("id")}/${user.str("id")}/certificate.pdf")
        }
        return product
    }

    /** A one-page PDF naming the user and the product, with the user's progress in it. */
    internal fun certificatePdf(user: JsonObject, product: JsonObject): ByteArray {
        val text = "Certificate: ${user.str("name")} - ${product.str("name")} - ${product.str("progress_str")} lessons".replace(Regex("[()\\\\]"), " ")
        val stream = "BT /F1 14 Tf 40 400 Td ($text) Tj ET"
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val out = StringBuilder("%PDF-1.4\n"); val offsets = mutableListOf<Int>()
        objects.forEachIndexed { i, o -> offsets += out.length; out.append("${i + 1} 0 obj\n$o\nendobj\n") }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n"); offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** A PDF with one page per line of text. */
    internal fun textPdf(lines: List<String>): ByteArray {
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${lines.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count ${lines.size} >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        for ((i, line) in lines.withIndex()) {
            val stream = "BT /F1 14 Tf 40 400 Td (${line.replace(Regex("[()\\\\]"), " ")}) Tj ET"
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents ${5 + 2 * i} 0 R /Resources << /Font << /F1 3 0 R >> >> >>"
            objects += "<< /Length ${stream.length} >>\nstream\n$stream\nendstream"
        }
        val out = StringBuilder("%PDF-1.4\n"); val offsets = mutableListOf<Int>()
        objects.forEachIndexed { i, o -> offsets += out.length; out.append("${i + 1} 0 obj\n$o\nendobj\n") }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n"); offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** A progress report with a position (SeenRequest.time_seconds) is kept as the user's resume position. */
    internal fun savePosition(c: Call) {
        val body = c.body.asJsonObject
        val lessonId = body.str("lesson_id") ?: return
        val seconds = body.int("time_seconds") ?: return
        val row = progress(c.user!!, lessonId) ?: JsonObject().also {
            it.addProperty("appuser_id", c.user.int("id")); it.addProperty("lesson_id", lessonId.toInt()); list("lesson_progress").add(it)
        }
        row.addProperty("time_seconds", seconds)
    }

    internal fun home(user: JsonObject?): JsonObject = data.getAsJsonObject("home").deepCopy().apply {
        for (category in getAsJsonArray("categories") ?: JsonArray()) {
            val c = category.asJsonObject
            val products = JsonArray()
            for (id in c.getAsJsonArray("product_ids") ?: JsonArray()) product(id.asString, user, false)?.let(products::add)
            val lessons = JsonArray()
            for (id in (if (c.str("type") == "lesson" && user != null) continueWatching(user) else c.getAsJsonArray("lesson_ids")) ?: JsonArray()) lesson(id.asString, user)?.let(lessons::add)
            c.remove("product_ids"); c.remove("lesson_ids")
            c.add("products", products); c.add("lessons", lessons)
        }
    }

    internal fun search(q: String, user: JsonObject?): JsonObject {
        fun matches(o: JsonObject) = q.isNotBlank() && (o.str("name") ?: "").contains(q, ignoreCase = true)
        // the matches are grouped in categories, like the home screen's rows; a kind without matches has no row
        val products = JsonArray().also { a -> list("products").map { it.asJsonObject }.filter(::matches).forEach { a.add(product(it.str("id"), user, false)) } }
        val lessons = JsonArray().also { a -> list("lessons").map { it.asJsonObject }.filter(::matches).forEach { a.add(lesson(it.str("id"), user)) } }
        val challenges = JsonArray().also { a -> list("challenges").map { it.asJsonObject }.filter(::matches).forEach { a.add(it.deepCopy().apply { addProperty("type", "challenge") }) } }
        val categories = JsonArray()
        for ((i, row) in listOf(Triple("Courses", "product", products), Triple("Lessons", "lesson", lessons), Triple("Challenges", "product", challenges)).withIndex()) {
            if (row.third.size() == 0) continue
            categories.add(JsonObject().apply {
                addProperty("id", 1000 + i); addProperty("title", row.first); addProperty("type", row.second); addProperty("order", i + 1)
                add(if (row.second == "lesson") "lessons" else "products", row.third)
            })
        }
        return JsonObject().apply { add("categories", categories) }
    }

    internal fun post(id: String?, user: JsonObject?): JsonObject? = find("posts", id)?.deepCopy()?.apply {
        val comments = list("comments").map { it.asJsonObject }.filter { it.str("post_or_lesson_id") == str("id") && it.str("kind") == "post" }
        addProperty("comments_count", comments.size)
        if (!has("desc_html_preview")) addProperty("desc_html_preview", str("desc")) // the feed card's text
        if (user != null) add("has_like", bool(userSet(user, "liked_posts").has(str("id")!!)))
        postView(this)
    }

    internal fun comments(kind: String, ownerId: String, call: Call): JsonArray {
        val limit = call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val replyId = call.query["reply_id"]
        return JsonArray().also { out ->
            list("comments").map { it.asJsonObject }
                .filter { it.str("kind") == kind && it.str("post_or_lesson_id") == ownerId && it.str("comment_reply_id") == replyId }
                .drop(offset).take(limit).forEach { out.add(it) }
        }
    }

    internal fun addComment(kind: String, ownerId: String, call: Call): Reply {
        val comment = call.body.asJsonObject.deepCopy()
        if (comment.str("comment").isNullOrBlank() && comment.str("image_key").isNullOrBlank()) return error(422, "The comment is empty.")
        comment.addProperty("id", nextId("comments"))
        comment.addProperty("kind", kind)
        comment.addProperty("post_or_lesson_id", ownerId.toInt())
        comment.add("appuser", publicUser(call.user!!))
        comment.addProperty("ago", "now")
        comment.addProperty("likes_count", 0)
        list("comments").add(comment)
        return ok(comment)
    }

    /** As the comment menu shows its author's entry (CommentMenuClickListener2): to the author or an admin (a producer). */
    private fun mayChange(comment: JsonObject, user: JsonObject) =
        comment.getAsJsonObject("appuser")?.str("id") == user.str("id") || user.get("is_producer")?.asBoolean == true

    internal fun editComment(call: Call, id: String): Reply {
        val comment = find("comments", id) ?: return error(404, "Comment not found.")
        if (!mayChange(comment, call.user!!)) return error(403, "Not your comment.")
        call.body.asJsonObject.get("comment")?.let { comment.add("comment", it) }
        return ok(comment)
    }

    internal fun deleteComment(call: Call, id: String): Reply {
        val comment = find("comments", id) ?: return error(404, "Comment not found.")
        if (!mayChange(comment, call.user!!)) return error(403, "Not your comment.")
        list("comments").remove(comment)
        return ok(null)
    }

    internal fun likeComment(call: Call, id: String, on: Boolean): Reply {
        val comment = find("comments", id) ?: return error(404, "Comment not found.")
        val liked = userSet(call.user!!, "liked_comments")
        val before = liked.has(id); liked.toggle(id, on)
        comment.addProperty("likes_count", (comment.int("likes_count") ?: 0) + (if (on && !before) 1 else if (!on && before) -1 else 0))
        return ok(null)
    }

    init {
        // what the app asked for by mail (recoveries, confirmations), kept for a test to read
        for (name in listOf("password_recoveries", "confirmation_emails")) if (!data.has(name)) data.add(name, JsonArray())
        // account
        route("POST", "app/auth/login") { c ->
            val email = c.body.asJsonObject.str("email"); val password = c.body.asJsonObject.str("password")
            val user = list("users").map { it.asJsonObject }.firstOrNull { it.str("email").equals(email, ignoreCase = true) }
            if (user == null || user.str("password") != password) error(401, "Wrong e-mail or password.") else ok(publicUser(user))
        }
        route("POST", "app/auth/register") { c ->
            val req = c.body.asJsonObject
            val email = req.str("email")
            when {
                email.isNullOrBlank() || req.str("password").isNullOrBlank() || req.str("name").isNullOrBlank() -> error(422, "Name, e-mail and password are required.")
                list("users").any { it.asJsonObject.str("email").equals(email, ignoreCase = true) } -> error(422, "This e-mail is already registered.")
                else -> {
                    val user = JsonObject().apply {
                        addProperty("id", nextId("users")); addProperty("name", req.str("name")); addProperty("email", email)
                        addProperty("password", req.str("password")); addProperty("image", req.str("photo_url"))
                        addProperty("voucher", req.str("voucher")) // the activation coupon typed at sign-up
                        addProperty("verified", false); addProperty("api_token", UUID.randomUUID().toString())
                    }
                    list("users").add(user); ok(publicUser(user))
                }
            }
        }
        route("POST", "app/auth/password-recovery") { c ->
            val email = c.body.asJsonObject.str("email")
            val user = list("users").map { it.asJsonObject }.firstOrNull { it.str("email").equals(email, ignoreCase = true) }
            if (user == null) error(404, "No account with this e-mail.")
            else {
                list("password_recoveries").add(user.str("email"))
                ok(JsonObject().apply { addProperty("msg", "We sent the recovery instructions to $email."); add("appuser", publicUser(user)) })
            }
        }
        route("GET", "app/user") { c -> ok(publicUser(c.user!!)) }
        route("PUT", "app/user") { c ->
            for ((key, value) in c.body.asJsonObject.entrySet()) if (!value.isJsonNull && key !in setOf("id", "api_token")) c.user!!.add(key, value)
            ok(publicUser(c.user!!))
        }
        route("POST", "app/user/confirmation") { c -> list("confirmation_emails").add(c.user!!.str("email")); ok(publicUser(c.user)) }
        route("DELETE", "app/user") { c -> list("users").remove(c.user); ok(null) }
        route("POST", "app/user/terms") { c -> c.user!!.addProperty("terms_accepted", true); ok(JsonObject().apply { addProperty("status", "accepted") }) }
        route("POST", "app/user/facebook-pixel/remove") { ok(null) }
        route("GET", "app/configs") { ok(data.get("configs")) }
        route("GET", "pages/([a-z_-]+)") { c -> data.getAsJsonObject("pages").get(c.groups[0])?.let { Reply(200, null, it.asString.toByteArray()) } ?: error(404, "No such page.") }
        route("GET", "app/user/subscriptions") { ok(list("subscriptions")) }
        route("GET", "app/user/certificates") { ok(list("certificates")) }
        route("GET", "app/user/notifications") { ok(list("notifications")) }
        route("POST", "app/user/notifications/read") { c -> list("notifications").forEach { it.asJsonObject.addProperty("read_at", "now") }; c.user!!.addProperty("notifications_count", 0); ok(null) }
        route("GET", "app/user/notes") { c -> ok(JsonArray().also { a -> list("notes").map { it.asJsonObject }.filter { it.str("appuser_id") == c.user!!.str("id") }.forEach(a::add) }) }
        route("GET", "app/user/purchases") { c -> ok(JsonArray().also { a -> (c.user!!.getAsJsonArray("purchases") ?: JsonArray()).forEach { product(it.asString, c.user, false)?.let(a::add) } }) }
        // home and products
        route("GET", "app/timeline") { ok(home(null)) }
        route("GET", "app/user/timeline") { c -> ok(home(c.user)) }
        route("GET", "app/products/{id}") { c -> product(c.groups[0], null, true)?.let(::ok) ?: error(404, "Product not found.") }
        route("GET", "app/user/products/{id}") { c -> product(c.groups[0], c.user, true)?.let(::ok) ?: error(404, "Product not found.") }
        route("POST", "app/user/products/{id}/restart") { c ->
            val p = product(c.groups[0], c.user, true) ?: return@route error(404, "Product not found.")
            val seen = userSet(c.user!!, "seen_lessons")
            p.getAsJsonArray("modules").forEach { m -> m.asJsonObject.getAsJsonArray("lessons").forEach { seen.toggle(it.asJsonObject.str("id")!!, false) } }
            ok(null)
        }
        route("GET", "certificates/{id}/{user_id}/certificate.pdf") { c ->
            val user = list("users").map { it.asJsonObject }.firstOrNull { it.str("id") == c.groups[1] } ?: return@route error(404, "Certificate not found.")
            val p = product(c.groups[0], user, true)?.takeIf { it.str("certificate_url") != null } ?: return@route error(404, "Certificate not found.")
            Reply(200, null, certificatePdf(user, p))
        }
        route("POST", "app/user/products/{id}/favorite") { c -> find("products", c.groups[0])?.let { userSet(c.user!!, "favorite_products").toggle(c.groups[0], true); ok(null) } ?: error(404, "Product not found.") }
        route("DELETE", "app/user/products/{id}/favorite") { c -> userSet(c.user!!, "favorite_products").toggle(c.groups[0], false); ok(null) }
        route("GET", "app/search") { c -> ok(search(c.query["q"] ?: "", null)) }
        route("GET", "app/user/search") { c -> ok(search(c.query["q"] ?: "", c.user)) }
        route("POST", "app/search") { c -> ok(search(c.body.asJsonObject.str("q") ?: c.body.asJsonObject.str("query") ?: "", null)) }
        route("POST", "app/user/search") { c -> ok(search(c.body.asJsonObject.str("q") ?: c.body.asJsonObject.str("query") ?: "", c.user)) }
        // lessons
        route("GET", "app/lessons/{id}") { c -> lesson(c.groups[0], null)?.let(::ok) ?: error(404, "Lesson not found.") }
        route("GET", "app/user/lessons/{id}") { c -> lesson(c.groups[0], c.user)?.let(::ok) ?: error(404, "Lesson not found.") }
        route("GET", "app/user/favorites/lessons") { c -> ok(JsonArray().also { a -> userSet(c.user!!, "favorite_lessons").forEach { lesson(it.asString, c.user)?.let(a::add) } }) }
        route("POST", "app/user/lessons/{id}/favorite") { c -> find("lessons", c.groups[0])?.let { userSet(c.user!!, "favorite_lessons").toggle(c.groups[0], true); ok(null) } ?: error(404, "Lesson not found.") }
        route("DELETE", "app/user/lessons/{id}/favorite") { c -> userSet(c.user!!, "favorite_lessons").toggle(c.groups[0], false); ok(null) }
        // seen as the app counts it: from 80 percent on; a report below that (the finish tab undone) leaves it unseen
        route("POST", "app/user/lessons/seen") { c -> userSet(c.user!!, "seen_lessons").toggle(c.body.asJsonObject.str("lesson_id") ?: "", (c.body.asJsonObject.get("percent")?.asFloat ?: 0f) >= 80f); savePosition(c); ok(null) }
        route("POST", "app/user/lessons/{id}/seen") { c -> userSet(c.user!!, "seen_lessons").toggle(c.groups[0], true); ok(null) }
        route("POST", "app/user/lessons/{id}/rating") { c ->
            find("lessons", c.groups[0]) ?: return@route error(404, "Lesson not found.")
            // the user's own rating of the lesson: a new one gets an id, an edit (rating_id) keeps it
            val ratings = c.user!!.getAsJsonObject("lesson_ratings") ?: JsonObject().also { c.user.add("lesson_ratings", it) }
            val id = c.body.asJsonObject.int("rating_id") ?: ratings.get(c.groups[0])?.asJsonObject?.int("id") ?: (ratings.entrySet().maxOfOrNull { it.value.asJsonObject.int("id") ?: 0 } ?: 0) + 1
            ratings.add(c.groups[0], JsonObject().apply { addProperty("id", id); addProperty("rating", c.body.asJsonObject.int("rating")) }); ok(null)
        }
        route("POST", "app/user/lessons/{id}/note") { c ->
            val l = find("lessons", c.groups[0]) ?: return@route error(404, "Lesson not found.")
            val notes = list("notes")
            val note = notes.map { it.asJsonObject }.firstOrNull { it.str("lesson_id") == c.groups[0] && it.str("appuser_id") == c.user!!.str("id") }
                ?: JsonObject().also { it.addProperty("id", nextId("notes")); it.addProperty("lesson_id", c.groups[0].toInt()); it.addProperty("appuser_id", c.user!!.int("id")); notes.add(it) }
            note.add("annotation", c.body.asJsonObject.get("annotation") ?: JsonNull.INSTANCE)
            note.addProperty("lesson_name", l.str("name")); note.addProperty("ago", "now")
            ok(note)
        }
        route("GET", "app/user/feedback/{token}") { c -> data.getAsJsonObject("feedback").get(c.groups[0])?.let(::ok) ?: error(404, "Feedback not found.") }
        route("POST", "app/user/feedback/{token}/answer") { c ->
            if (!data.getAsJsonObject("feedback").has(c.groups[0])) return@route error(404, "Feedback not found.")
            list("feedback_answers").add(JsonObject().apply { addProperty("token", c.groups[0]); add("answer", c.body) }); ok(null)
        }
        route("GET", "app/lessons/{id}/comments") { c -> ok(comments("lesson", c.groups[0], c)) }
        route("GET", "app/user/lessons/{id}/comments/mine/{user_id}") { c ->
            list("comments").map { it.asJsonObject }.lastOrNull { it.str("kind") == "lesson" && it.str("post_or_lesson_id") == c.groups[0] && it.getAsJsonObject("appuser")?.str("id") == c.groups[1] }?.let(::ok) ?: error(404, "No comment.")
        }
        route("POST", "app/user/lessons/{id}/comments") { c -> find("lessons", c.groups[0])?.let { addComment("lesson", c.groups[0], c) } ?: error(404, "Lesson not found.") }
        route("PUT", "app/user/lessons/{id}/comments/{comment_id}") { c -> editComment(c, c.groups[1]) }
        route("DELETE", "app/user/lessons/{id}/comments/{comment_id}") { c -> deleteComment(c, c.groups[1]) }
        // community
        route("GET", "app/community/posts") { c ->
            val tag = c.query["tag_id"]
            val all = list("posts").map { it.asJsonObject }.filter { tag == null || it.str("tag_id") == tag }.sortedByDescending { it.int("id") }
            val offset = c.query["offset"]?.toIntOrNull() ?: 0; val limit = c.query["limit"]?.toIntOrNull() ?: all.size
            ok(JsonObject().apply {
                add("posts", JsonArray().also { a -> all.drop(offset).take(limit).forEach { a.add(post(it.str("id"), c.user)) } })
                addProperty("total", all.size)
                add("stories", storyGroups(c.user))
            })
        }
        route("GET", "app/community/posts/{id}") { c -> post(c.groups[0], c.user)?.let(::ok) ?: error(404, "Post not found.") }
        route("POST", "app/user/community/posts") { c ->
            val req = c.body.asJsonObject
            if (req.str("description").isNullOrBlank() && req.str("fitxer").isNullOrBlank()) return@route error(422, "The post is empty.")
            val post = JsonObject().apply {
                addProperty("id", nextId("posts")); addProperty("appuser_id", c.user!!.int("id")); add("appuser", publicUser(c.user))
                addProperty("desc", req.str("description")); addProperty("desc_html", req.str("description"))
                addProperty("type", req.str("post_type") ?: "TEXT"); addProperty("file", req.str("fitxer")); addProperty("tag_id", req.str("tag"))
                add("fixed", req.get("fixed")); add("anonymous", req.get("anonymous"))
                addProperty("likes_count", 0); addProperty("views_count", 0); addProperty("shares_count", 0); addProperty("ago", "now")
            }
            list("posts").add(post); ok(post(post.str("id"), c.user))
        }
        route("DELETE", "app/user/community/posts/{id}") { c ->
            val p = find("posts", c.groups[0]) ?: return@route error(404, "Post not found.")
            if (p.str("appuser_id") != c.user!!.str("id")) error(403, "Not your post.") else { list("posts").remove(p); ok(null) }
        }
        for ((action, on) in listOf("like" to true, "unlike" to false)) route("POST", "app/user/community/posts/{id}/$action") { c ->
            val p = find("posts", c.groups[0]) ?: return@route error(404, "Post not found.")
            val liked = userSet(c.user!!, "liked_posts"); val before = liked.has(c.groups[0]); liked.toggle(c.groups[0], on)
            p.addProperty("likes_count", (p.int("likes_count") ?: 0) + (if (on && !before) 1 else if (!on && before) -1 else 0)); ok(null)
        }
        route("POST", "app/user/community/posts/{id}/report") { c -> (find("posts", c.groups[0]) ?: find("comments", c.groups[0]))?.let { list("reports").add(JsonPrimitive(c.groups[0])); ok(null) } ?: error(404, "Post not found.") }
        route("POST", "app/user/community/posts/views") { c ->
            (c.body.asJsonObject.getAsJsonArray("posts") ?: JsonArray()).forEach { id -> find("posts", id.asString)?.let { it.addProperty("views_count", (it.int("views_count") ?: 0) + 1) } }; ok(null)
        }
        route("POST", "app/user/community/posts/{id}/view") { c -> find("posts", c.groups[0])?.let { it.addProperty("views_count", (it.int("views_count") ?: 0) + 1); ok(null) } ?: error(404, "Post not found.") }
        route("POST", "app/community/posts/{id}/share") { c -> find("posts", c.groups[0])?.let { it.addProperty("shares_count", (it.int("shares_count") ?: 0) + 1); ok(null) } ?: error(404, "Post not found.") }
        route("POST", "app/user/community/posts/{id}/poll") { c ->
            val p = find("posts", c.groups[0]) ?: return@route error(404, "Post not found.")
            val choiceId = c.body.asJsonObject.str("choice_id")
            val choice = p.getAsJsonObject("poll")?.getAsJsonArray("choices")?.map { it.asJsonObject }?.firstOrNull { it.str("id") == choiceId } ?: return@route error(422, "No such choice.")
            choice.addProperty("votes", (choice.int("votes") ?: 0) + 1); p.getAsJsonObject("poll").addProperty("voted_choice_id", choiceId?.toInt())
            ok(post(c.groups[0], c.user))
        }
        route("GET", "app/community/posts/{id}/comments") { c -> ok(postComments(c.groups[0], c)) }
        route("GET", "app/community/posts/{id}/comments/{comment_id}") { c -> find("comments", c.groups[1])?.let(::ok) ?: error(404, "Comment not found.") }
        route("POST", "app/user/community/posts/{id}/comments") { c -> find("posts", c.groups[0])?.let { addComment("post", c.groups[0], c) } ?: error(404, "Post not found.") }
        route("PUT", "app/user/community/posts/{id}/comments/{comment_id}") { c -> editComment(c, c.groups[1]) }
        route("DELETE", "app/user/community/posts/{id}/comments/{comment_id}") { c -> deleteComment(c, c.groups[1]) }
        route("POST", "app/user/community/comments/{id}/like") { c -> likeComment(c, c.groups[0], true) }
        route("POST", "app/user/community/comments/{id}/unlike") { c -> likeComment(c, c.groups[0], false) }
        route("GET", "app/community/posts/{id}/polling") { c ->
            val p = find("posts", c.groups[0]) ?: return@route error(404, "Post not found.")
            ok(JsonObject().apply { add("comments", comments("post", c.groups[0], c)); addProperty("refresh_in", 5); add("hide", bool(p.get("comments_hidden")?.asBoolean == true)); add("views_count", p.get("views_count")) })
        }
        route("POST", "app/user/community/posts/{id}/polling") { c -> find("posts", c.groups[0])?.let { addComment("post", c.groups[0], c) } ?: error(404, "Post not found.") }
        for ((action, hidden) in listOf("hide" to true, "show" to false)) route("POST", "app/user/community/posts/{id}/comments/$action") { c ->
            find("posts", c.groups[0])?.let { it.add("comments_hidden", bool(hidden)); ok(null) } ?: error(404, "Post not found.")
        }
        route("GET", "app/community/tags") { ok(list("tags")) }
        route("GET", "app/user/community/tags") { ok(JsonArray().also { a -> list("tags").filter { it.asJsonObject.get("can_post")?.asBoolean != false }.forEach(a::add) }) }
        route("GET", "app/community/stories/{id}") { c ->
            val stories = list("stories").map { it.asJsonObject }.filter { it.str("tag_id") == c.groups[0] || it.str("id") == c.groups[0] }
            if (stories.isEmpty()) error(404, "Story not found.")
            else ok(JsonObject().apply { add("stories", JsonArray().also { a -> stories.forEach(a::add) }); add("current_story", stories.first()); add("tag", find("tags", stories.first().str("tag_id"))) })
        }
        route("POST", "app/user/community/stories") { c -> list("stories").add(c.body.asJsonObject.deepCopy().apply { addProperty("id", nextId("stories")); addProperty("appuser_id", c.user!!.int("id")) }); ok(null) }
        route("GET", "app/user/clips/{id}/access") { c ->
            val clip = find("clips", c.groups[0]) ?: return@route error(404, "Clip not found.")
            val purchases = c.user!!.getAsJsonArray("purchases") ?: JsonArray()
            ok(JsonObject().apply { add("can_access", bool(clip.str("product_id") == null || purchases.has(clip.str("product_id")!!))); addProperty("short_id", clip.str("short_id")); add("action", clip.get("action")) })
        }
        // gamification
        route("GET", "app/gamifications/rules") { ok(data.get("gamification_rules")) }
        route("GET", "app/gamifications/ranking") { c ->
            val ranking = list("users").map { it.asJsonObject }.sortedByDescending { it.int("points") ?: 0 }
            ok(JsonObject().apply { add("ranking", JsonArray().also { a -> ranking.forEachIndexed { i, u -> a.add(JsonObject().apply { addProperty("position", i + 1); addProperty("name", u.str("name")); addProperty("points", u.int("points") ?: 0); add("me", bool(u === c.user)) }) } }) })
        }
        // files: an upload keeps its multipart body's "image" part (FileApi.uploadFile's file), which files/... serves
        fun imagePart(raw: ByteArray): ByteArray {
            val body = String(raw, Charsets.ISO_8859_1) // one char a byte
            val part = body.split(body.substringBefore("\r\n")).first { it.substringBefore("\r\n\r\n").contains("name=\"image\"") }
            return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        // the sign-up screen uploads the avatar before the account exists
        route("POST", "app/user/upload/profile", false) { c ->
            val key = "profile/${UUID.randomUUID()}"
            files[key] = imagePart(c.raw)
            ok(JsonObject().apply { addProperty("url", "${baseUrl}files/$key") })
        }
        route("POST", "app/user/upload/{type}") { c ->
            val key = "${c.groups[0]}/${UUID.randomUUID()}"
            files[key] = imagePart(c.raw)
            ok(JsonObject().apply { addProperty("url", "${baseUrl}files/$key") })
        }
        route("GET", "files/(.+)") { c -> files[c.groups[0]]?.let { Reply(200, null, it) } ?: error(404, "File not found.") }
        // a lesson's file or one of its attachments: a PDF (one page per line) or plain text naming the lesson and the file
        route("GET", "lesson-files/{id}/{name}") { c ->
            val l = find("lessons", c.groups[0]) ?: return@route error(404, "Lesson not found.")
            val name = c.groups[1]
            val links = listOfNotNull(l.str("file")) + (l.getAsJsonArray("attachments") ?: JsonArray()).mapNotNull { it.asJsonObject.str("file") }
            val lines = listOf("${l.str("name")}: $name", "${l.str("name")}: end of $name")
            when {
                "${baseUrl}lesson-files/${c.groups[0]}/$name" !in links -> error(404, "File not found.")
                name.endsWith(".pdf") -> Reply(200, null, textPdf(lines))
                else -> Reply(200, null, lines.joinToString("\n").toByteArray())
            }
        }

        lessonRoutes(); storiesRoutes(); challengeRoutes(); castRoutes()
        communityRoutes(); profileRoutes(); aiRoutes(); sduiRoutes()

        server.createContext("/api/v1/") { exchange -> handle(exchange) }
        server.executor = null
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath.removePrefix("/api/v1/").trimEnd('/')
            val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val raw = exchange.requestBody.readBytes()
            val json = if (exchange.requestHeaders.getFirst("Content-Type")?.contains("json") == true && raw.isNotEmpty())
                JsonParser.parseString(String(raw, Charsets.UTF_8)) else JsonObject()
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val user = token?.let { t -> list("users").map { it.asJsonObject }.firstOrNull { it.str("api_token") == t } }
            val matched = routes.firstNotNullOfOrNull { r -> r.pattern.matchEntire(path)?.takeIf { r.method == exchange.requestMethod }?.let { r to it } }
            when {
                matched == null -> error(404, "No such endpoint: ${exchange.requestMethod} $path")
                matched.first.signedIn && user == null -> error(401, "Sign in first.")
                else -> synchronized(this) { matched.first.handle(Call(matched.second.groupValues.drop(1), query, json, raw, user)) }
            }
        } catch (e: Exception) {
            error(400, "Bad request: ${e.message}")
        }
        val bytes = reply.bytes ?: Gson().toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (reply.bytes != null) "application/octet-stream" else "application/json")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong().takeIf { it > 0 } ?: -1)
        exchange.responseBody.use { if (bytes.isNotEmpty()) it.write(bytes) }
    }

    companion object {
        private fun seed(name: String): JsonObject =
            BackendStandIn::class.java.getResourceAsStream("/backend/$name.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }

        /** backend-seed.json with each area's seed file (its keys added, its lists appended). */
        fun loadSeed(): JsonObject = seed("backend-seed").apply {
            for (area in listOf("lesson", "download", "community", "stories", "challenge", "cast", "profile", "ai", "sdui"))
                for ((key, value) in seed("seed-$area").entrySet())
                    if (value.isJsonArray && get(key)?.isJsonArray == true) getAsJsonArray(key).addAll(value.asJsonArray) else add(key, value)
        }
    }
}
