package com.garreno.persistence.model

import com.garreno.persistence.model.attachments.AttachmentItem

/**
 * Outcome of downloading a lesson file: success with the local path and the attachments fetched
 * with it, cancelled by the user, or failed with an error text.
 */
data class DownloadFileResult(
    var isSuccessful: Boolean? = null,
    var isCanceled: Boolean? = null,
    var filePath: String? = null,
    var attachments: ArrayList<AttachmentItem>? = null,
    var error: String? = null
)
