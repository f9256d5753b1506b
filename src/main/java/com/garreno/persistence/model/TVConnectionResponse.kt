package com.garreno.persistence.model

/**
 * Answer of the TV pairing call: con is true when the TV is connected.
 */
data class TVConnectionResponse(
    var con: Boolean? = null
)
