package com.garreno.persistence.model

/**
 * Remote switch that disables the app, with the message shown instead.
 */
data class AppDisabledInfo(
    val isDisabled: Boolean = false,
    val disabledMsg: String? = null
)
