/*
 * Holds a question's enunciation, id and type plus the given answer, under the JSON names set by
 * SerializedName, and copies the four values through a Parcel in a fixed order.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedbackAnswer(
    @SerializedName("enunciation") val enunciation: String,
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("type") val type: QuestionType,
    @SerializedName("answer") val answer: String
) : Parcelable {
    /**
     * Each string read is asserted non-null, so a null string in the parcel throws here. The type
     * is rebuilt from its constant name with valueOf, which throws if no QuestionType constant has
     * that name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        QuestionType.valueOf(parcel.readString()!!),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(enunciation)
        parcel.writeInt(questionId)
        parcel.writeString(type.name)
        parcel.writeString(answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackAnswer> {
        override fun createFromParcel(parcel: Parcel): FeedbackAnswer {
            return FeedbackAnswer(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
