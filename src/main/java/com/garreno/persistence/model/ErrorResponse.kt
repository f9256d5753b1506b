/*
 * Holds an optional error message and status code, both defaulting to null.
 */
package com.garreno.persistence.model

data class ErrorResponse(
    var errorMsg: String? = null,
    var statusCode: Int? = null
)
