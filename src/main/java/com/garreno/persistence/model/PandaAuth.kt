package com.garreno.persistence.model

/**
 * Body of the authenticated Panda Video file stream call: the lesson's decoded Panda key.
 */
data class PandaAuth(
    var key: String? = null
)
