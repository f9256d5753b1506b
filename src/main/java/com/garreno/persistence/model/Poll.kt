package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The poll of a community post of type POLL: the options with their results and the total number
 * of votes.
 */
data class Poll(
    @SerializedName("votes_count")
    var votesCount: Int? = null,
    var result: ArrayList<PollResult>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readIntOrNull(), parcel.readListOrNull(PollResult.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntOrNull(votesCount)
        parcel.writeListOrNull(result, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Poll> {
        override fun createFromParcel(parcel: Parcel): Poll = Poll(parcel)

        override fun newArray(size: Int): Array<Poll?> = arrayOfNulls(size)
    }
}
