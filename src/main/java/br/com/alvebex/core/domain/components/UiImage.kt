/*
 * Holds an image's size as text, read from JSON key size.
 */
package br.com.alvebex.core.domain.components

import com.google.gson.annotations.SerializedName

data class UiImage(
    @SerializedName("size") val size: String? = null
)
