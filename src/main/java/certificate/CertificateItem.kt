/*
 * Holds one certificate as read by Gson from JSON keys, and makes it parcelable so it can travel
 * between Android components. writeToParcel writes the six fields in a fixed order, and the shared
 * CREATOR rebuilds the object from that stream.
 */
package certificate

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcel.ParcelCreator

data class CertificateItem(
    @field:SerializedName("uuid") val uuid: String? = null,
    @field:SerializedName("product_name") val productName: String? = null,
    @field:SerializedName("product_image") val productImage: String? = null,
    @field:SerializedName("date") private val date: String? = null,
    @field:SerializedName("conclusion_at") val conclusionAt: String? = null,
    @field:SerializedName("url") val url: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
       return 0
    }

    /**
     * The fields go out in declared order; the CREATOR must read them back in this same order, or
     * their values shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uuid)
        writeString(productName)
        writeString(productImage)
        writeString(date)
        writeString(conclusionAt)
        writeString(url)
    }

    /**
     * Prints every field, the private date included.
     */
    override fun toString(): String {
        return "Certificate(" +
                "uuid=$uuid, " +
                "productName=$productName, " +
                "productImage=$productImage, " +
                "date=$date, " +
                "conclusionAt=$conclusionAt, " +
                "url=$url" +
                ")"
    }

    companion object {

       @Suppress("UNCHECKED_CAST")
       @JvmField
        val CREATOR: Parcelable.Creator<CertificateItem> =
            ParcelCreator(5) as Parcelable.Creator<CertificateItem>

    }
}
