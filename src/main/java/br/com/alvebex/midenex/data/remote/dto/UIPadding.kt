/*
 * Carries an element's padding on each side, read from JSON by Gson and passed between Android
 * components as a Parcelable. Each side is written to the parcel as its enum name, or as null when
 * absent, in the order left, top, right, bottom. The parcel is read back in that same order.
 */
package br.com.alvebex.midenex.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import app.model2.PaddingLevel
import com.google.gson.annotations.SerializedName

/** An element's padding on each side, as padding levels; a side left out has none. */
data class UIPadding(
    @SerializedName("left") val left: PaddingLevel? = null,
    @SerializedName("top") val top: PaddingLevel? = null,
    @SerializedName("right") val right: PaddingLevel? = null,
    @SerializedName("bottom") val bottom: PaddingLevel? = null,
) : Parcelable {
    /**
     * Named CREATOR so that the companion instance is stored in a static field of that name, which
     * is where Parcel looks for it.
     */
    companion object CREATOR : Parcelable.Creator<UIPadding> {
        /**
         * A null string gives a null level. A name that PaddingLevel does not have makes valueOf
         * throw IllegalArgumentException.
         */
        private fun Parcel.level() = readString()?.let { PaddingLevel.valueOf(it) }

        /**
         * The four reads must match the write order in writeToParcel, or the sides come back
         * swapped.
         */
        override fun createFromParcel(parcel: Parcel): UIPadding =
            UIPadding(parcel.level(), parcel.level(), parcel.level(), parcel.level())

        override fun newArray(size: Int): Array<UIPadding?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An absent side is written as a null string, so it reads back as null.
        listOf(left, top, right, bottom).forEach { parcel.writeString(it?.name) }
    }
}
