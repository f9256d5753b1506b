/*
 * Carries an optional background colour that Gson reads from "background_color". It is parcelled
 * as one nullable string, so a null colour comes back as null after the round trip.
 */
package br.com.alvebex.midenex.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UIBackground(
    @SerializedName("background_color")
    val backgroundColor: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UIBackground> {
        override fun createFromParcel(parcel: Parcel): UIBackground = UIBackground(parcel.readString())

        override fun newArray(size: Int): Array<UIBackground?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(backgroundColor)
    }
}
