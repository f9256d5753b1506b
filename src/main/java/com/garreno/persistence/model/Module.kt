package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A module of a product, holding its lessons. tasks is the server's progress text for the module;
 * all_tasks_closed marks a module whose lessons are all done. accordion_open is the expanded state
 * of the module's row on the product screen (null counts as open).
 */
data class Module(
    var id: Int? = null,
    var name: String? = null,
    var tasks: String? = null,
    var all_tasks_closed: Boolean? = null,
    var accordion_open: Boolean? = null,
    var lessons: ArrayList<Lesson>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readIntOrNull(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBooleanOrNull(),
        parcel.readBooleanOrNull(),
        parcel.readListOrNull(Lesson.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntOrNull(id)
        parcel.writeString(name)
        parcel.writeString(tasks)
        parcel.writeBooleanOrNull(all_tasks_closed)
        parcel.writeBooleanOrNull(accordion_open)
        parcel.writeListOrNull(lessons, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Module> {
        override fun createFromParcel(parcel: Parcel): Module = Module(parcel)

        override fun newArray(size: Int): Array<Module?> = arrayOfNulls(size)
    }
}
