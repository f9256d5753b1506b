/*
 * Wraps the answers sent under the feedbacks key and parcels them as a count followed by each
 * FeedbackAnswer in list order.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedbackAnswerRequest(
    @SerializedName("feedbacks") var feedbacks: List<FeedbackAnswer>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        kotlin.run {
            // The list has no null flag. The count is read first, then that many FeedbackAnswer
            // records, so a count of 0 gives an empty list.
            val count = parcel.readInt()
            ArrayList<FeedbackAnswer>(count).apply {
                repeat(count) {
                    add(FeedbackAnswer.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(feedbacks.size)
        feedbacks.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackAnswerRequest> {
        override fun createFromParcel(parcel: Parcel): FeedbackAnswerRequest {
            return FeedbackAnswerRequest(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackAnswerRequest?> {
            return arrayOfNulls(size)
        }
    }
}
