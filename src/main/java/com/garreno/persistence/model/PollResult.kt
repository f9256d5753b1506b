package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One option of a community poll with its share of the votes. id identifies the option when the
 * user votes.
 */
data class PollResult(
    var id: Int? = null,
    var title: String? = null,
    var percent: Int? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readIntOrNull(), parcel.readString(), parcel.readIntOrNull())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntOrNull(id)
        parcel.writeString(title)
        parcel.writeIntOrNull(percent)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PollResult> {
        override fun createFromParcel(parcel: Parcel): PollResult = PollResult(parcel)

        override fun newArray(size: Int): Array<PollResult?> = arrayOfNulls(size)
    }
}
