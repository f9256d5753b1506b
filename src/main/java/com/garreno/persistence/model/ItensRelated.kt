package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An item related to a lesson (a link shown under it), with an action button. The button opens
 * action.url when action.canAccess is true.
 */
data class ItensRelated(
    var id: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var image: String? = null,
    var action: ActionRelatediten? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readIntOrNull(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ActionRelatediten::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntOrNull(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(image)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ItensRelated> {
        override fun createFromParcel(parcel: Parcel): ItensRelated = ItensRelated(parcel)

        override fun newArray(size: Int): Array<ItensRelated?> = arrayOfNulls(size)
    }
}
