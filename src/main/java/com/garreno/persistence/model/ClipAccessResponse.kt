/*
 * Holds a nullable access flag, a short id and a nullable Action, and writes them to a Parcel with
 * a presence int before each nullable non-string value.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ClipAccessResponse(var can_access: Boolean? = null,
                              var short_id: String? = null,
                              var action: Action? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null flag becomes a single 0, while a value becomes 1 followed by its bit, so true
        // writes 1,1 and false writes 1,0.
        if (can_access == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (can_access!!) 1 else 0)
        }
        parcel.writeString(short_id)
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClipAccessResponse> {
        /**
         * Reads in write order, where each presence int decides whether a second int or an Action
         * follows; parcelableCreator looks up Action's CREATOR to rebuild it.
         */
        override fun createFromParcel(parcel: Parcel): ClipAccessResponse = ClipAccessResponse(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() != 0) parcelableCreator<Action>().createFromParcel(parcel) else null
        )
        override fun newArray(size: Int): Array<ClipAccessResponse?> = arrayOfNulls(size)
    }
}
