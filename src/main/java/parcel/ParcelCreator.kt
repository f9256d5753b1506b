package parcel

import android.os.Parcel
import android.os.Parcelable
import certificate.CertificateItem

/**
 * Parcelable.Creator shared by several parcelable classes; kind selects the class. Kind 5 reads a
 * CertificateItem (its six strings in writeToParcel's order).
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(source: Parcel): Any? = when (kind) {
        5 -> CertificateItem(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        5 -> arrayOfNulls<CertificateItem>(size) as Array<Any?>
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    }
}
