package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One option of a quiz question. right_answer marks the correct option; explanation is shown after
 * the user answers. letter is the option's label ("A", "B" ...).
 */
data class Answer(
    var id: Int? = null,
    var letter: String? = null,
    var text: String? = null,
    var explanation: String? = null,
    var right_answer: Boolean? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readIntOrNull(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBooleanOrNull()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntOrNull(id)
        parcel.writeString(letter)
        parcel.writeString(text)
        parcel.writeString(explanation)
        parcel.writeBooleanOrNull(right_answer)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer = Answer(parcel)

        override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
    }
}
