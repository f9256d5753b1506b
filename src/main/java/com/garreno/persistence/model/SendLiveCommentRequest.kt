package com.garreno.persistence.model

/**
 * A comment to post during a live, sent to the post's own polling url.
 */
data class SendLiveCommentRequest(
    var comment: PostComment,
    var url: String
)
