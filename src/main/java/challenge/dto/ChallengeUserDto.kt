/*
 * Carries a user's avatar URL, score and position in a challenge, all as nullable JSON strings.
 */
package challenge.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChallengeUserDto(
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("score") val score: String? = null,
    @SerializedName("position") val position: String? = null
) : Serializable
