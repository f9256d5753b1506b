package com.garreno.persistence.model

/**
 * Body of the poll vote call: the chosen option's id.
 */
data class SelectPollChoiceRequest(
    var choice_id: Int? = null
)
