/*
 * One scoring rule parsed from JSON, with its score kept as text.
 */
package br.com.alvebex.core.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GamificationRule(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("score")
    var score: String? = null,
    @SerializedName("score_label")
    var scoreLabel: String? = null,
    @SerializedName("time_rate")
    var timeRateInMin: Int? = null
)
