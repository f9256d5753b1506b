/*
 * Carries one product's name, id, thumbnail and image strings, total duration and download items,
 * and copies them into an Android Parcel and back. writeToParcel emits the fields in declaration
 * order. The Parcel constructor, reached through CREATOR, reads them in that same order, so the
 * two must change together.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class DownloadsByProduct(
    
    var product_name: String? = null,

    
    var product_id: Int? = null,
    

    
    var product_thumb: String? = null,
    

    
    var product_image: String? = null,
    

    
    var total_duration: Int? = null,
    

    
    var downloads: ArrayList<DownloadItem>? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // Reached only when the flag is 1. The count comes first, then that many DownloadItem
            // records, each read by DownloadItem.CREATOR. An empty list is written as flag 1 with
            // count 0 and comes back empty, not null.
            val count = parcel.readInt()
            ArrayList<DownloadItem>(count).apply {
                repeat(count) {
                    add(DownloadItem.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product_name)
        // Copying the mutable property into a local lets Kotlin smart-cast it to Int after the
        // null check.
        val productId = product_id
        if (productId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productId)
        }
        parcel.writeString(product_thumb)
        parcel.writeString(product_image)
        val totalDuration = total_duration
        if (totalDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalDuration)
        }
        val items = downloads
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            // Elements carry no null flag of their own, so each one is written in place as a full
            // DownloadItem.
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadsByProduct> {
        override fun createFromParcel(parcel: Parcel): DownloadsByProduct {
            return DownloadsByProduct(parcel)
        }

        override fun newArray(size: Int): Array<DownloadsByProduct?> {
            return arrayOfNulls(size)
        }
    }
}
