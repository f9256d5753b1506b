/*
 * Holds a completion path and an optional list of questions. It parcels them as the path, then a
 * presence flag, then the count and each Question in order.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedbackDetailResponse(
    @SerializedName("complete_path") var completePath: String? = null,
    @SerializedName("questions") var questions: List<Question>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // Reached only when the flag is 1, so a null list stays null while an empty list comes
            // back empty.
            val count = parcel.readInt()
            ArrayList<Question>(count).apply {
                repeat(count) {
                    add(Question.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(completePath)
        // Flag 0 marks a null list and skips the count. Flag 1 is followed by the size and each
        // question writing itself, matching the reader in the constructor.
        if (questions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(questions!!.size)
            questions!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackDetailResponse> {
        override fun createFromParcel(parcel: Parcel): FeedbackDetailResponse {
            return FeedbackDetailResponse(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
