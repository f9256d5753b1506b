package com.garreno.persistence.model

/**
 * Body of the login call.
 */
data class LoginRequest(
    var email: String? = null,
    var password: String? = null
)
