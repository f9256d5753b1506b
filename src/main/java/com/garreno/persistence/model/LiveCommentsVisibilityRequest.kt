package com.garreno.persistence.model

/**
 * Body of the calls that hide or show the comments of a live post.
 */
data class LiveCommentsVisibilityRequest(
    var post_id: String? = null
)
