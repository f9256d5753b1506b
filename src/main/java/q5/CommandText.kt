package q5

import android.os.Parcel

/**
 * Parcel write helper used by the hand-written Parcelable models.
 */
object CommandText {
    /** Writes the presence marker, then the value. */
    @JvmStatic
    fun writeIntWithMarker(dest: Parcel, marker: Int, value: Int) {
        dest.writeInt(marker)
        dest.writeInt(value)
    }
}
