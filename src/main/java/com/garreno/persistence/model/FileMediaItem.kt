package com.garreno.persistence.model

/**
 * The item the media player plays: a lesson (type 0) or other media (type 1), with the texts and
 * artwork shown in the player notification, the address to play (a downloaded file path or a
 * remote url), the last position in milliseconds and the percentage already watched. Kept in
 * preferences as "current_media_item".
 */
data class FileMediaItem(
    var id: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var image: String? = null,
    var type: Int? = null,
    var uri: String? = null,
    var lastTimeInMilliseconds: Long? = null,
    var percent: Int? = null
)
