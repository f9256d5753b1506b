package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A button configured on the server for the profile or support screens: a title and the action it
 * runs. Buttons without a title or an action are not shown.
 */
data class CustomButton(
    var title: String? = null,
    var icon: String? = null,
    var action: Action? = null
) : Parcelable {

    val isValid: Boolean
        get() = !title.isNullOrBlank() && action != null

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Action::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomButton> {
        override fun createFromParcel(parcel: Parcel): CustomButton = CustomButton(parcel)

        override fun newArray(size: Int): Array<CustomButton?> = arrayOfNulls(size)
    }
}
