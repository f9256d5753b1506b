package com.garreno.persistence.model

/**
 * Progress of a lesson sent to the server: the percentage watched and, for media, the position in
 * seconds (null when there is none). A lesson counts as seen from 80 percent.
 */
data class SeenRequest(
    var lesson_id: Int = 0,
    var time_seconds: Int? = null,
    var percent: Float = 0f
)
