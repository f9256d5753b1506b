package br.com.alvebex.core.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** One place of the ranking; [me] marks the signed-in user. */
@Keep
data class RankingUser(
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("points")
    val points: Int? = null,
    @SerializedName("me")
    val me: Boolean? = null
)
