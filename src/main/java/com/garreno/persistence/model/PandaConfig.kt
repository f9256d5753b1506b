package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Panda Video settings. enableDownload lets lesson files hosted on Panda be downloaded through the
 * authenticated stream.
 */
data class PandaConfig(
    @SerializedName("enable_download")
    var enableDownload: Boolean? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readBooleanOrNull())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBooleanOrNull(enableDownload)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PandaConfig> {
        override fun createFromParcel(parcel: Parcel): PandaConfig = PandaConfig(parcel)

        override fun newArray(size: Int): Array<PandaConfig?> = arrayOfNulls(size)
    }
}
