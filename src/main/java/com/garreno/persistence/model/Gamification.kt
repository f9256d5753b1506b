/*
 * Keeps the user's gamification standing as server-formatted strings plus one nullable percentage,
 * and carries it across Parcel boundaries by hand. The Parcel constructor reads the fields in the
 * same order writeToParcel writes them, and CREATOR is what the platform and User's parcel code
 * use to rebuild it.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The user's standing in the app's gamification: current level and score, and the way to the next
 * level. The texts come formatted from the server.
 */
data class Gamification(
    var level: String? = null,
    var level_image: String? = null,
    var score: String? = null,
    @SerializedName("score_label")
    var scoreLabel: String? = null,
    var position_str: String? = null,
    var next_level: String? = null,
    var next_level_score: String? = null,
    var score_to_next_level: String? = null,
    var percent_to_next_level: Int? = null
) : Parcelable {

    /**
     * Field order must match writeToParcel exactly; one reordered field shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readIntOrNull()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level)
        parcel.writeString(level_image)
        parcel.writeString(score)
        parcel.writeString(scoreLabel)
        parcel.writeString(position_str)
        parcel.writeString(next_level)
        parcel.writeString(next_level_score)
        parcel.writeString(score_to_next_level)
        // Goes through the presence-int helper: 40 is written as 1 then 40, null as a single 0, so
        // null and 0 stay apart.
        parcel.writeIntOrNull(percent_to_next_level)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Gamification> {
        override fun createFromParcel(parcel: Parcel): Gamification = Gamification(parcel)

        override fun newArray(size: Int): Array<Gamification?> = arrayOfNulls(size)
    }
}
