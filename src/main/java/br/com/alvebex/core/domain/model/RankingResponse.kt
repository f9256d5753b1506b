package br.com.alvebex.core.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The users' ranking by points (GET app/gamifications/ranking), first place first. */
@Keep
data class RankingResponse(
    @SerializedName("ranking")
    val ranking: List<RankingUser>? = null
)
