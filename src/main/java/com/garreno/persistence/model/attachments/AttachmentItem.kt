/*
 * Stores a lesson attachment as a row of the Room table Attachments keyed by id, converts it to an
 * Attachment, and parcels it. The Creator reads back the seven values in the order writeToParcel
 * writes them, so a field added or moved must change both methods together.
 */
package com.garreno.persistence.model.attachments

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.garreno.persistence.model.Attachment

@Entity(tableName="Attachments")
data class AttachmentItem(
	@PrimaryKey
	var id: Int? = null,
	@ColumnInfo(name = "lesson_id")
	var lessonId: Int? = null,
	@ColumnInfo(name = "file_url")
	var fileUrl: String? = null,
	@ColumnInfo(name = "file_path")
	var filePath: String? = null,
	var title: String? = null,
	var order: Int? = null,
	var share: Boolean? = null
): Parcelable {

	/**
	 * Passes filePath last, after share, unlike its place in this class's constructor.
	 */
	fun toAttachment(): Attachment{
		return Attachment(
			id,lessonId, fileUrl, title, order, share, filePath
		)
	}

	class Creator : Parcelable.Creator<AttachmentItem> {
		override fun createFromParcel(parcel: Parcel): AttachmentItem {
			// Arguments are positional and Kotlin evaluates them left to right, so each flag is
			// read just before its value; for order 3 the parcel holds 1 then 3, and for a null
			// order just 0.
			return AttachmentItem(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<AttachmentItem?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AttachmentItem> = Creator()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nullable value is preceded by a presence flag
		val id = this.id
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		val lessonId = this.lessonId
		if (lessonId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(lessonId)
		}
		parcel.writeString(fileUrl)
		parcel.writeString(filePath)
		parcel.writeString(title)
		val order = this.order
		if (order == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(order)
		}
		val share = this.share
		if (share == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// True is written as 1 and false as 0; reading treats any nonzero value as true.
			parcel.writeInt(if (share) 1 else 0)
		}
	}
}
