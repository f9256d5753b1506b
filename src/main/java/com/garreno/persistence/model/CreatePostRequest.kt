package com.garreno.persistence.model

/**
 * Body of the create-post call for an uploaded video post: type, the uploaded file, whether the
 * video is portrait, text, tag, and whether the post is pinned or anonymous.
 */
data class CreatePostRequest(
    var post_type: String? = null,
    var fitxer: String? = null,
    var orientation: Boolean? = null,
    var description: String? = null,
    var tag: String? = null,
    var fixed: Boolean? = null,
    var anonymous: Boolean? = null
)
