/*
 * Holds a single text label read from the JSON key label.
 */
package br.com.alvebex.core.domain.components

import com.google.gson.annotations.SerializedName

data class UiLabel(
    @SerializedName("label") val label: String? = ""
)
