/*
 * Holds one challenge as Gson reads it from JSON. Each property maps to the snake_case key named
 * in its SerializedName annotation. Every field is nullable with a null default, so a missing key
 * leaves that field null. The user's standing, the UI controls and the missions are nested DTOs.
 */
package challenge.dto

import challenge.ChallengeStatus
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The four date fields stay raw strings. No parsing or format check happens here.
 */
data class ChallengeDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("rules") val rules: String? = null,
    @SerializedName("status") val status: ChallengeStatus? = null,
    @SerializedName("inscription_start_date") val inscriptionStartDate: String? = null,
    @SerializedName("inscription_end_date") val inscriptionEndDate: String? = null,
    @SerializedName("challenge_start_date") val challengeStartDate: String? = null,
    @SerializedName("challenge_end_date") val challengeEndDate: String? = null,
    @SerializedName("challenge_user") val challengeUser: ChallengeUserDto? = null,
    @SerializedName("ui_controls") val uiControls: UiControlsDto? = null,
    @SerializedName("missions") val missions: List<MissionDto>? = null
) : Serializable
