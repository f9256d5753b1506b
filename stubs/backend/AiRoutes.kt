// Part of the backend stand-in (BackendStandIn.kt): the routes of the AI lesson actions and the AI tutor chat.
package backend

import com.google.gson.JsonObject
import java.util.UUID

internal fun BackendStandIn.aiRoutes() {
    // The AI tutor answers a question on a lesson from the lesson's own text; the uuid names the conversation.
    route("POST", "app/user/lessons/{id}/ai-chat") { c ->
        val lesson = lesson(c.groups[0], c.user) ?: return@route error(404, "Lesson not found.")
        val body = c.body.asJsonObject
        val question = body.str("message")?.takeIf { it.isNotBlank() } ?: return@route error(422, "Ask a question.")
        ok(JsonObject().apply {
            addProperty("message", tutorAnswer(question, lesson))
            addProperty("uuid", body.str("uuid") ?: UUID.randomUUID().toString())
            addProperty("status", "success")
        })
    }
}

private val stopWords = setOf("the", "and", "are", "for", "with", "what", "how", "why", "does", "this", "that", "you", "can", "should", "when", "which")

private fun words(text: String) =
    Regex("[\\p{L}\\p{N}]+").findAll(text.lowercase()).map { it.value }.filter { it.length >= 3 && it !in stopWords }.toSet()

/**
 * The lesson's sentences (its description, tags stripped) that share the most words with the
 * question, in the lesson's order; with none in common, the lesson's first sentence and what it covers.
 */
private fun BackendStandIn.tutorAnswer(question: String, lesson: JsonObject): String {
    val text = lesson.str("description").orEmpty().replace(Regex("<[^>]*>"), " ")
    val sentences = text.split(Regex("(?<=[.!?])\\s+")).map { it.trim() }.filter { it.isNotEmpty() }
    val asked = words(question)
    val scores = sentences.map { (words(it) intersect asked).size }
    val best = scores.maxOrNull() ?: 0
    if (best == 0) return "The lesson \"${lesson.str("name")}\" does not say. It covers: ${sentences.firstOrNull().orEmpty()}"
    return sentences.filterIndexed { i, _ -> scores[i] == best }.take(2).joinToString(" ")
}
