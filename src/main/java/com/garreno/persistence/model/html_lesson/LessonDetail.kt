/*
 * Room entity for the LessonDetail table with a nullable integer key and a description, also made
 * Parcelable so it can travel in a Parcel. Creator rebuilds an instance by reading values in
 * exactly the order writeToParcel writes them.
 */
package com.garreno.persistence.model.html_lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import q5.CommandText

@Entity(tableName = "LessonDetail")
class LessonDetail(
    @PrimaryKey var id : Int? = null,
    @ColumnInfo(name = "description") var description : String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marks a missing id; otherwise a marker of 1 precedes the value
        id?.let { CommandText.writeIntWithMarker(dest, 1, it) } ?: dest.writeInt(0)
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LessonDetail> {
        override fun createFromParcel(parcel: Parcel): LessonDetail {
            // Any nonzero first int counts as the marker and the next int becomes the id. A 0
            // gives a null id with no second read, so the description is the next value read
            // either way.
            return LessonDetail(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LessonDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonDetail> = Creator()
    }
}
