package com.garreno.persistence.model

/**
 * Body of the password recovery call: the e-mail (or document number) the user entered.
 */
data class RecoveryPasswordRequest(
    var email: String? = null
)
