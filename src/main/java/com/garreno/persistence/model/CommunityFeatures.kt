/*
 * Wraps a single nullable share flag and moves it through an Android Parcel by way of its own
 * CREATOR.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class CommunityFeatures(var share_enabled: Boolean? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a presence int first, so null writes a lone 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (share_enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (share_enabled!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityFeatures> {
        override fun createFromParcel(parcel: Parcel): CommunityFeatures {
            // Reads the presence int and, only when it is nonzero, a second int whose nonzero
            // value means true.
            return CommunityFeatures(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommunityFeatures?> {
            return arrayOfNulls(size)
        }
    }
}
