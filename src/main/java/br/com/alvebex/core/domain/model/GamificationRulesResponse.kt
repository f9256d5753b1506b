/*
 * Wraps a JSON reply holding an optional user alert and a list of rules.
 */
package br.com.alvebex.core.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class GamificationRulesResponse(
    @SerializedName("user_alert")
    val userAlert: String? = null,
    @SerializedName("rules")
    val rules: ArrayList<GamificationRule>? = null
)
