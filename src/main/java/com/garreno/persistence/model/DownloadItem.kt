/*
 * Stores a downloaded lesson as a flat Room row in Downloads and rebuilds a Lesson from it with
 * toLesson for offline playback. The same object is also passed through Parcels: writeToParcel and
 * CREATOR list the fields in one fixed order, which must stay identical on both sides. @Ignore
 * keeps attachments out of the table, but they are still written to the Parcel. They therefore
 * survive passing between screens, while a row Room reads back keeps the default null.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.garreno.persistence.model.attachments.AttachmentItem

/**
 * One row of the Downloads table: a copy of the lesson and product fields the offline screens
 * need, plus the state of the download. Field order is the table's column order.
 * download_status: 0 queued, 1 downloading, 3 completed, 5 waiting (see DownloadDao queries).
 */
@Entity(tableName = "Downloads")
data class DownloadItem(
    var lesson_description: String? = null,
    var lesson_duration: Int? = null,
    var lesson_file: String? = null,
    @PrimaryKey
    var lesson_id: Int? = null,
    var lesson_seen: Boolean? = null,
    var lesson_name: String? = null,
    var lesson_order: Int? = null,
    var lesson_short_desc: String? = null,
    var lesson_thumb: String? = null,
    var lesson_type: String? = null,
    var lesson_video_id: String? = null,
    var lesson_video_host: String? = null,
    var lesson_next_lesson_id: Int? = null,
    var lesson_watermark: Boolean? = null,
    var lesson_percent_seen: Int? = null,
    var lesson_last_time_seconds: Int? = null,
    var lesson_max_time_seconds: Int? = null,
    var lesson_favorite: Boolean? = null,
    var lesson_chromecast_enabled: Boolean? = null,
    var product_id: Int? = null,
    var product_name: String? = null,
    var product_thumb: String? = null,
    var product_image: String? = null,
    var module_id: Int? = null,
    var module_name: String? = null,
    var download_created_at: Long = 0,
    var download_progress: Int = 0,
    var download_status: Int = 0,
    var download_ID: Long? = null,
    var download_path: String? = null,
    var panda_key: String? = null,
    // Not stored in Downloads: attachments live in their own table.
    @Ignore
    var attachments: ArrayList<AttachmentItem>? = null
) : Parcelable {

    /** The lesson video is hosted on Panda Video, whose files need the panda_key to be fetched. */
    val isPandaFile: Boolean
        get() = lesson_video_host.equals(VIDEO_HOST_PANDA, true)

    /** Rebuilds the lesson from the stored copy, for playing it offline. */
    fun toLesson(): Lesson = Lesson(
        description = lesson_description,
        duration = lesson_duration,
        file = lesson_file,
        id = lesson_id,
        lesson_seen = lesson_seen,
        module_id = module_id,
        name = lesson_name,
        order = lesson_order,
        product_id = product_id,
        short_desc = lesson_short_desc,
        thumb = lesson_thumb,
        type = lesson_type,
        video_id = lesson_video_id,
        next_lesson_id = lesson_next_lesson_id,
        watermark = lesson_watermark,
        product = Product(id = product_id, name = product_name, thumb = product_thumb, image = product_image),
        percent_seen = lesson_percent_seen,
        last_time_seconds = lesson_last_time_seconds,
        max_time_seconds = lesson_max_time_seconds,
        favorite = lesson_favorite,
        attachments = attachments?.map { it.toAttachment() }?.let { ArrayList(it) },
        videoHost = lesson_video_host,
        pandaKey = panda_key,
        isChromecastEnabled = lesson_chromecast_enabled,
        // A stored lesson opens as its type (GetLessonFragment) from the file that was downloaded.
        action = Action(can_access = true, type = lesson_type, url = lesson_file)
    )

    companion object {
        // isPandaFile compares against this value without regard to case, so a host of "Panda" or
        // "PANDA" also counts, and a null host never matches.
        const val VIDEO_HOST_PANDA = "panda"

        // Exposed as a static field with @JvmField because Android looks up a Parcelable's creator
        // by the static field name CREATOR.
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadItem> = object : Parcelable.Creator<DownloadItem> {
            // Reads in writeToParcel's order.
            override fun createFromParcel(source: Parcel): DownloadItem = with(source) {
                // Named arguments keep the mapping readable, but the reads still run in the listed
                // order, which must match writeToParcel line for line.
                DownloadItem(
                    lesson_description = readString(),
                    lesson_duration = readIntOrNull(),
                    lesson_file = readString(),
                    lesson_id = readIntOrNull(),
                    lesson_seen = readBooleanOrNull(),
                    lesson_name = readString(),
                    lesson_order = readIntOrNull(),
                    lesson_short_desc = readString(),
                    lesson_thumb = readString(),
                    lesson_type = readString(),
                    lesson_video_id = readString(),
                    lesson_video_host = readString(),
                    lesson_next_lesson_id = readIntOrNull(),
                    lesson_watermark = readBooleanOrNull(),
                    lesson_percent_seen = readIntOrNull(),
                    lesson_last_time_seconds = readIntOrNull(),
                    lesson_max_time_seconds = readIntOrNull(),
                    lesson_favorite = readBooleanOrNull(),
                    lesson_chromecast_enabled = readBooleanOrNull(),
                    product_id = readIntOrNull(),
                    product_name = readString(),
                    product_thumb = readString(),
                    product_image = readString(),
                    module_id = readIntOrNull(),
                    module_name = readString(),
                    download_created_at = readLong(),
                    download_progress = readInt(),
                    download_status = readInt(),
                    download_ID = readLongOrNull(),
                    download_path = readString(),
                    panda_key = readString(),
                    attachments = readListOrNull(AttachmentItem.CREATOR)
                )
            }

            // Backs arrays of this type in parcels; every slot starts as null.
            override fun newArray(size: Int): Array<DownloadItem?> = arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents() = 0

    /**
     * Writes every field, attachments included, in the order createFromParcel reads them. The
     * table's column order does not matter here, only this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(lesson_description)
        writeIntOrNull(lesson_duration)
        writeString(lesson_file)
        // lesson_id is the Room primary key, but in the parcel it is simply the fourth value.
        writeIntOrNull(lesson_id)
        writeBooleanOrNull(lesson_seen)
        writeString(lesson_name)
        writeIntOrNull(lesson_order)
        writeString(lesson_short_desc)
        writeString(lesson_thumb)
        writeString(lesson_type)
        writeString(lesson_video_id)
        // The video host written here is the value isPandaFile checks once the object is rebuilt.
        writeString(lesson_video_host)
        writeIntOrNull(lesson_next_lesson_id)
        writeBooleanOrNull(lesson_watermark)
        writeIntOrNull(lesson_percent_seen)
        writeIntOrNull(lesson_last_time_seconds)
        writeIntOrNull(lesson_max_time_seconds)
        writeBooleanOrNull(lesson_favorite)
        writeBooleanOrNull(lesson_chromecast_enabled)
        // These product fields are all toLesson has to build the lesson's Product from.
        writeIntOrNull(product_id)
        writeString(product_name)
        writeString(product_thumb)
        writeString(product_image)
        writeIntOrNull(module_id)
        writeString(module_name)
        // The three download fields from here are non-null and default to 0, so they use the plain
        // writers and are read back with readLong and readInt, not the OrNull variants.
        writeLong(download_created_at)
        writeInt(download_progress)
        writeInt(download_status)
        // download_ID is nullable, unlike download_created_at, so it needs the OrNull writer pair.
        writeLongOrNull(download_ID)
        writeString(download_path)
        // panda_key travels with the host so a rebuilt item still has the key a Panda file needs.
        writeString(panda_key)
        // Written last and read last with AttachmentItem.CREATOR. Any new field appended after
        // this line must also be read after the attachments are read.
        writeListOrNull(attachments, flags)
    }
}
