package com.garreno.persistence.model

/**
 * Asks the TV paired under key to play a video: video id and host, the lesson it belongs to and
 * the user sending it.
 */
data class RequestPlayOnTV(
    var key: String? = null,
    var video_id: String? = null,
    var lesson_id: String? = null,
    var user_id: String? = null,
    var host: String? = null
)
