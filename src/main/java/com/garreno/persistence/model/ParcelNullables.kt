package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

// Parcel helpers shared by the hand-written Parcelable models of this package. A nullable value is
// written as a presence int (0 = null, 1 = present) followed by the value when present, so null and
// 0/false stay distinct.

internal fun Parcel.writeIntOrNull(value: Int?) {
    if (value == null) writeInt(0) else {
        writeInt(1)
        writeInt(value)
    }
}

internal fun Parcel.readIntOrNull(): Int? = if (readInt() == 0) null else readInt()

internal fun Parcel.writeLongOrNull(value: Long?) {
    if (value == null) writeInt(0) else {
        writeInt(1)
        writeLong(value)
    }
}

internal fun Parcel.readLongOrNull(): Long? = if (readInt() == 0) null else readLong()

internal fun Parcel.writeBooleanOrNull(value: Boolean?) {
    if (value == null) writeInt(0) else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

internal fun Parcel.readBooleanOrNull(): Boolean? = if (readInt() == 0) null else readInt() != 0

// Lists: presence int, size, then each item inline.
internal fun <T : Parcelable> Parcel.writeListOrNull(list: List<T>?, flags: Int) {
    if (list == null) writeInt(0) else {
        writeInt(1)
        writeInt(list.size)
        list.forEach { it.writeToParcel(this, flags) }
    }
}

internal fun <T> Parcel.readListOrNull(creator: Parcelable.Creator<T>): ArrayList<T>? {
    if (readInt() == 0) return null
    val count = readInt()
    return ArrayList<T>(count).apply { repeat(count) { add(creator.createFromParcel(this@readListOrNull)) } }
}

// Nested objects: presence int, then the object's own fields.
internal fun Parcel.writeObjectOrNull(value: Parcelable?, flags: Int) {
    if (value == null) writeInt(0) else {
        writeInt(1)
        value.writeToParcel(this, flags)
    }
}

internal fun <T> Parcel.readObjectOrNull(creator: Parcelable.Creator<T>): T? =
    if (readInt() == 0) null else creator.createFromParcel(this)
