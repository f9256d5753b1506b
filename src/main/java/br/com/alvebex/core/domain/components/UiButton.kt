/*
 * Describes a button built from JSON: its label, icon, enabled state and the Action a tap carries.
 */
package br.com.alvebex.core.domain.components

import br.com.alvebex.core.domain.model.Action

import com.google.gson.annotations.SerializedName

data class UiButton(
    @SerializedName("label") val label: String? = "",
    @SerializedName("icon") val icon: String? = "",
    @SerializedName("enabled") val enabled: Boolean = true,
    @SerializedName("action") val action: Action
)
