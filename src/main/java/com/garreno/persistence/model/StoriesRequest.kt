package com.garreno.persistence.model

/**
 * Body of the create-story call: the uploaded media's file name and type ("IMAGE" or "VIDEO"), an
 * id for it, how long it is shown in seconds and the community tags it is posted to.
 */
data class StoriesRequest(
    var videofilename: String? = null,
    var mediatype: String? = null,
    var uuid: String? = null,
    var duration: Int? = null,
    var tagIds: ArrayList<Int>? = null
)
