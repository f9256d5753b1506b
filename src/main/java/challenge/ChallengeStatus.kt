package challenge

import com.google.gson.annotations.SerializedName

/**
 * The challenge's phase (ChallengeDto.status): inscriptions not open yet, running, or over. Gson
 * reads both lowercase and uppercase names, like MissionStatus.
 */
enum class ChallengeStatus {
    @SerializedName(value = "not_active", alternate = ["NOT_ACTIVE"])
    NOT_ACTIVE,

    @SerializedName(value = "active", alternate = ["ACTIVE"])
    ACTIVE,

    @SerializedName(value = "finished", alternate = ["FINISHED"])
    FINISHED
}
