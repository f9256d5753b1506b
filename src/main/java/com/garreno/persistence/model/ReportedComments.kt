package com.garreno.persistence.model

/**
 * Ids the user reported (comments, or the authors of comments), kept on the device so those
 * comments stay hidden.
 */
data class ReportedComments(
    var ids: ArrayList<Int>? = null
)
