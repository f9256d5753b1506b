/*
 * Rating pairs an optional id with an optional rating value and parcels each one as a 0/1 presence
 * flag followed by the int when it is present.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class Rating(
    var id: Int? = null,
    var rating: Int? = null
): Parcelable {

    /**
     * Arguments are evaluated left to right, so id's flag and value are read before rating's,
     * matching writeToParcel. A parcel of 0, 1, 5 gives a null id and a rating of 5.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            if (id == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(id!!)
            }
        }
        parcel.let {
            if (rating == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(rating!!)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            return Rating(parcel)
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }
}
