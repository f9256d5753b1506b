/*
 * Describes a lesson attachment as it arrives from the server, converts it to the Attachments
 * table row, and writes it to a Parcel so it can move between screens. The parcel layout is
 * positional: the constructor reads the seven fields in exactly the order writeToParcel writes
 * them.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.garreno.persistence.model.attachments.AttachmentItem
import com.google.gson.annotations.SerializedName

/**
 * A file attached to a lesson. file is the remote address; filePath is set only for a copy
 * downloaded to the device.
 */
data class Attachment(
    var id: Int? = null,
    @SerializedName("lesson_id")
    var lessonId: Int? = null,
    var file: String? = null,
    var title: String? = null,
    var order: Int? = null,
    var share: Boolean? = null,
    @SerializedName("file_path")
    var filePath: String? = null
) : Parcelable {

    /** The row stored in the Attachments table for this attachment. */
    fun toAttachmentItem(): AttachmentItem = AttachmentItem(
        id = id,
        lessonId = lessonId,
        fileUrl = file,
        filePath = filePath,
        title = title,
        order = order,
        share = share
    )

    /**
     * The order must match writeToParcel: id, lessonId, file, title, order, share, filePath. A
     * field added to one side and not the other shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readIntOrNull(),
        parcel.readIntOrNull(),
        parcel.readString(),
        parcel.readString(),
        parcel.readIntOrNull(),
        parcel.readBooleanOrNull(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntOrNull(id)
        parcel.writeIntOrNull(lessonId)
        parcel.writeString(file)
        parcel.writeString(title)
        parcel.writeIntOrNull(order)
        parcel.writeBooleanOrNull(share)
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int = 0

    /**
     * Kotlin exposes this named companion as the static CREATOR field, which Android uses to
     * rebuild Attachment objects from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment = Attachment(parcel)

        override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
    }
}
