/*
 * Bundles a screen name with an optional id, share code and comment id, and makes it Parcelable so
 * Android can pass it between components. writeToParcel and Creator.createFromParcel must read and
 * write the same four fields in the same order. Each nullable Int goes through a presence flag, so
 * null survives the trip.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationDirection(
    var screen: String? = null,
    var id: Int? = null,
    var shareCode: String? = null,
    var comment_id: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationDirection> = Creator()

        /**
         * The SCREEN_ constants are the strings that may appear in screen.
         */
        const val SCREEN_CLIPS: String = "clips"
        const val SCREEN_LIVE: String = "live"
        const val SCREEN_ACTIVITY: String = "activity"
        const val SCREEN_CHALLENGE: String = "challenge"
        const val SCREEN_POST_DETAIL: String = "post"
        const val SCREEN_POST_COMMENT: String = "comment"
        const val SCREEN_LESSON = "lesson"
        const val SCREEN_STORIES = "story"
        const val SCREEN_PRODUCT_DETAIL = "product"

        /**
         * The ARG_ constants are keys named after the fields. shareCode has none.
         */
        const val ARG_SCREEN = "screen"
        const val ARG_ID = "id"
        const val ARG_COMMENT_ID = "comment_id"
    }

    class Creator : Parcelable.Creator<NotificationDirection> {
        override fun createFromParcel(parcel: Parcel): NotificationDirection {
            // Reads in write order. For id=5 and comment_id=null the parcel holds screen, 1, 5,
            // shareCode, 0. The first flag 1 leads to reading 5, and the last flag 0 yields null.
            return NotificationDirection(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<NotificationDirection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Returns 0, since no file descriptors are written.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screen)
        // Nullable ints are written as a presence flag followed by the value
        if (id != null) {
            dest.writeInt(1)
            dest.writeInt(id!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(shareCode)
        if (comment_id != null) {
            dest.writeInt(1)
            dest.writeInt(comment_id!!)
        } else {
            dest.writeInt(0)
        }
    }
}
