package com.garreno.persistence.model

/**
 * Ids the user reported (posts, or the authors of posts), kept on the device so those posts stay
 * hidden.
 */
data class ReportedPosts(
    var ids: ArrayList<Int>? = null
)
