// Part of the backend stand-in (BackendStandIn.kt): the routes of community posts, comments, polls and live chat.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun BackendStandIn.communityRoutes() {
}

/**
 * A stored post as the app reads it: a poll's options with their share of the stored votes (the
 * choice voted, if any, as has_vote).
 */
internal fun BackendStandIn.postView(post: JsonObject) {
    post.getAsJsonObject("poll")?.let { poll ->
        val choices = (poll.getAsJsonArray("choices") ?: JsonArray()).map { it.asJsonObject }
        val total = choices.sumOf { it.int("votes") ?: 0 }
        post.add("poll", JsonObject().apply {
            addProperty("votes_count", total)
            add("result", JsonArray().also { a ->
                choices.forEach { c ->
                    a.add(JsonObject().apply {
                        addProperty("id", c.int("id")); addProperty("title", c.str("title"))
                        addProperty("percent", if (total == 0) 0 else 100 * (c.int("votes") ?: 0) / total)
                    })
                }
            })
        })
        poll.int("voted_choice_id")?.let { post.addProperty("has_vote", it) }
    }
}

/** A post's comments (a page of the top-level ones, or the replies to reply_id), each top-level one with its replies. */
internal fun BackendStandIn.postComments(postId: String, call: BackendStandIn.Call): JsonArray = JsonArray().also { out ->
    for (comment in comments("post", postId, call).map { it.asJsonObject }) out.add(comment.deepCopy().apply {
        if (call.query["reply_id"] == null) add("reply", JsonArray().also { r ->
            list("comments").map { it.asJsonObject }.filter { it.str("kind") == "post" && it.str("comment_reply_id") == comment.str("id") }.forEach(r::add)
        })
    })
}
