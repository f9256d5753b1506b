package com.garreno.persistence.model

/**
 * A private message sent to one viewer during a live (to_appuser_id), delivered with the comments
 * polling. A message with a url offers a button that opens it.
 */
data class LivePrivateMessage(
    var id: Int? = null,
    var to_appuser_id: Int? = null,
    var message: String? = null,
    var url: String? = null
)
