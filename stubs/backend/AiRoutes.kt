// Part of the backend stand-in (BackendStandIn.kt): the routes of the AI lesson actions and the AI tutor chat.
package backend

import com.google.gson.JsonArray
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
    // The AI quiz of a lesson: the lesson with questions made from its own sentences (at most three), each a
    // sentence with its longest word left blank, that word and the next sentence's as the choices; the
    // description lists the questions.
    route("GET", "app/user/lessons/{id}/ai-quiz") { c ->
        val lesson = lesson(c.groups[0], c.user) ?: return@route error(404, "Lesson not found.")
        val sentences = sentences(lesson)
        val keys = sentences.map { s -> Regex("\\p{L}+").findAll(s).map { it.value }.maxByOrNull { it.length }.orEmpty() }
        val questions = JsonArray()
        for (i in sentences.indices.take(3)) {
            val id = "${lesson.str("id")}$i"
            questions.add(JsonObject().apply {
                addProperty("id", id.toInt())
                addProperty("lesson_id", lesson.str("id"))
                addProperty("type", "multiple-choice")
                addProperty("enunciation", sentences[i].replaceFirst(Regex("\\b${keys[i]}\\b"), "____"))
                add("answers", JsonArray().apply {
                    for ((n, word) in listOf(keys[i], keys[(i + 1) % keys.size]).distinct().withIndex()) add(JsonObject().apply {
                        addProperty("id", "$id$n".toInt())
                        addProperty("letter", ('A' + n).toString())
                        addProperty("text", word)
                        addProperty("right_answer", n == 0)
                    })
                })
            })
        }
        lesson.add("questions", questions)
        lesson.addProperty("description", questions.joinToString("") { "<p>${it.asJsonObject.str("enunciation")}</p>" })
        ok(lesson)
    }
    // The AI summary of a lesson, a page the browser opens: the lesson's name and its two sentences that hold
    // most of the words the lesson repeats, in the lesson's order.
    route("GET", "lessons/{id}/ai-summary") { c ->
        val lesson = find("lessons", c.groups[0]) ?: return@route error(404, "Lesson not found.")
        val sentences = sentences(lesson)
        val counts = sentences.flatMap { words(it) }.groupingBy { it }.eachCount()
        val scores = sentences.map { s -> words(s).sumOf { counts.getValue(it) - 1 } }
        val best = sentences.indices.sortedByDescending { scores[it] }.take(2).sorted().joinToString(" ") { sentences[it] }
        BackendStandIn.Reply(200, null, "<html><body><h1>${lesson.str("name")}</h1><p>$best</p></body></html>".toByteArray())
    }
}

private val stopWords = setOf("the", "and", "are", "for", "with", "what", "how", "why", "does", "this", "that", "you", "can", "should", "when", "which")

private fun words(text: String) =
    Regex("[\\p{L}\\p{N}]+").findAll(text.lowercase()).map { it.value }.filter { it.length >= 3 && it !in stopWords }.toSet()

/** The sentences of the lesson's description, tags stripped. */
private fun BackendStandIn.sentences(lesson: JsonObject) = lesson.str("description").orEmpty().replace(Regex("<[^>]*>"), " ")
    .split(Regex("(?<=[.!?])\\s+")).map { it.trim() }.filter { it.isNotEmpty() }

/**
 * The lesson's sentences (its description, tags stripped) that share the most words with the
 * question, in the lesson's order; with none in common, the lesson's first sentence and what it covers.
 */
private fun BackendStandIn.tutorAnswer(question: String, lesson: JsonObject): String {
    val sentences = sentences(lesson)
    val asked = words(question)
    val scores = sentences.map { (words(it) intersect asked).size }
    val best = scores.maxOrNull() ?: 0
    if (best == 0) return "The lesson \"${lesson.str("name")}\" does not say. It covers: ${sentences.firstOrNull().orEmpty()}"
    return sentences.filterIndexed { i, _ -> scores[i] == best }.take(2).joinToString(" ")
}
