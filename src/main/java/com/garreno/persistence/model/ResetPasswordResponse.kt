package com.garreno.persistence.model

/**
 * Answer of the password recovery call: the message to show and, when the address belongs to a
 * customer, that user.
 */
data class ResetPasswordResponse(
    var msg: String? = null,
    var appuser: User? = null
)
