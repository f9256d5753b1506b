/*
 * Mission states; Gson reads each from its lowercase name or its uppercase alternate, and writes
 * the lowercase name.
 */
package app.mission.model

import com.google.gson.annotations.SerializedName

enum class MissionStatus {
    @SerializedName(value = "not_active", alternate = ["NOT_ACTIVE"])
    NOT_ACTIVE,

    @SerializedName(value = "active", alternate = ["ACTIVE"])
    ACTIVE,

    @SerializedName(value = "finished", alternate = ["FINISHED"])
    FINISHED
}
