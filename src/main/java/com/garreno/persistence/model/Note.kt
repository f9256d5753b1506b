package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A notebook entry: the user's annotation on one lesson. ago is the server's relative date text
 * ("2 days ago"). A new note is sent with only annotation and lesson_id.
 */
data class Note(
    var id: Int? = null,
    var lesson_id: Int? = null,
    var annotation: String? = null,
    var lesson_name: String? = null,
    var lesson_thumb: String? = null,
    var product_name: String? = null,
    var ago: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readIntOrNull(),
        parcel.readIntOrNull(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntOrNull(id)
        parcel.writeIntOrNull(lesson_id)
        parcel.writeString(annotation)
        parcel.writeString(lesson_name)
        parcel.writeString(lesson_thumb)
        parcel.writeString(product_name)
        parcel.writeString(ago)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Note> {
        override fun createFromParcel(parcel: Parcel): Note = Note(parcel)

        override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
    }
}
