/*
 * Carries a message string, an optional uuid and a status string, and moves them through an
 * Android Parcel and back by way of the companion CREATOR.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChatAiMessageResponse(@SerializedName("message") val message: String,
                                 @SerializedName("uuid") var uuid: String? = null,
                                 @SerializedName("status") var status: String) : Parcelable {

    /**
     * Writes the three strings in declaration order, and createFromParcel must read them in
     * exactly this order because a Parcel stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(uuid)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatAiMessageResponse> {
        /**
         * The !! on message and status throws if null was read in those slots, so only uuid may
         * come back null.
         */
        override fun createFromParcel(parcel: Parcel): ChatAiMessageResponse {
            return ChatAiMessageResponse(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChatAiMessageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
