/*
 * Carries an element's four corner radii and a circle flag, read by Gson and parcelled as the four
 * corner names in a fixed order followed by an int for the flag.
 */
package br.com.alvebex.midenex.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import app.model2.CornerRadius
import com.google.gson.annotations.SerializedName

/** An element's corner radii; "circle" makes the element round whatever the corners say. */
data class UIRadius(
    @SerializedName("top_left") val topLeft: CornerRadius? = null,
    @SerializedName("top_right") val topRight: CornerRadius? = null,
    @SerializedName("bottom_right") val bottomRight: CornerRadius? = null,
    @SerializedName("bottom_left") val bottomLeft: CornerRadius? = null,
    @SerializedName("circle") val circle: Boolean? = null,
) : Parcelable {
    /**
     * A null circle counts as not round.
     */
    fun isCircleRadius(): Boolean = circle == true

    companion object CREATOR : Parcelable.Creator<UIRadius> {
        private fun Parcel.corner() = readString()?.let { CornerRadius.valueOf(it) }

        /**
         * The flag is rebuilt as true or false, so a null circle comes back as false after a trip
         * through a parcel. The corner reads must follow the order used in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): UIRadius =
            UIRadius(parcel.corner(), parcel.corner(), parcel.corner(), parcel.corner(), parcel.readInt() == 1)

        override fun newArray(size: Int): Array<UIRadius?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(topLeft, topRight, bottomRight, bottomLeft).forEach { parcel.writeString(it?.name) }
        // Written after the corners and read last, 1 for true and 0 for false or null.
        parcel.writeInt(if (circle == true) 1 else 0)
    }
}
