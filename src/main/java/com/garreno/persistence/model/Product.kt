/*
 * Holds one product as parsed from JSON by Gson and passes it between Android components as a
 * Parcelable. writeToParcel emits the fields in constructor order, and CREATOR.createFromParcel
 * reads them back in exactly that order. The two must therefore be edited together whenever a
 * field is added, removed or reordered. Nullable numbers, booleans, the module list and the next
 * lesson each get an int presence flag before their value, while strings rely on Parcel's own null
 * handling. The nested Type enum parcels itself by constant name and is written last.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Product(
    var id: Int? = null,
    var name: String? = null,
    var thumb: String? = null,
    var image: String? = null,
    var description: String? = null,
    var short_desc: String? = null,
    var price: String? = null,
    var percent: Float? = null,
    var modules: ArrayList<Module>? = null,
    var next_lesson: ProductNextLesson? = null,
    @SerializedName("product_with_certificate")
    var product_with_certificate: Boolean? = null,
    @SerializedName("progress_str")
    var progress_str: String? = null,
    @SerializedName("has_certificate")
    var hasCertificate: Boolean? = null,
    @SerializedName("certificate_url")
    var certificateUrl: String? = null,
    @SerializedName("validate")
    var validate: String? = null,
    @SerializedName("ends_at_str")
    var endsAtFormatted: String? = null,
    @SerializedName("purchased_at")
    var purchasedAt: String? = null,
    @SerializedName("purchased_at_str")
    var purchasedAtFormatted: String? = null,
    @SerializedName("free")
    var free: Boolean? = null,
    @SerializedName("favorite")
    var favorite: Boolean? = null,
    @SerializedName("rating_avg")
    var ratingAvg: Float? = null,
    var paywall_url: String? = null,
    var show_paywall: Boolean? = null,
    var can_access: Boolean? = null,
    @SerializedName("type")
    var type: Type = Type.PRODUCT
) : Parcelable {
    companion object {
        const val PRODUCT_TYPE = "product"

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            // Arguments are positional and follow writeToParcel's order. For example, an id of 7
            // arrives as 1 then 7, while a null id arrives as a single 0, so the next read already
            // belongs to name.
            override fun createFromParcel(parcel: Parcel): Product {
                // Each nullable value is preceded by a presence flag (0 = null)
                return Product(
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // The count written after the flag presizes the list and bounds the loop,
                        // so a count of 2 reads two consecutive Module records.
                        val size = parcel.readInt()
                        ArrayList<Module>(size).also { list ->
                            for (index in 0 until size) {
                                // Each module is read from the current parcel position, so it must
                                // consume what Module.writeToParcel wrote for the following
                                // next_lesson flag to line up.
                                list.add(Module.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let { ProductNextLesson.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    Type.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null can_access counts as no access; only an explicit true grants it.
     */
    fun hasAccess(): Boolean = can_access == true

    enum class Type : Parcelable {
        /**
         * Gson writes "product" and accepts either "product" or "PRODUCT" when reading; CHALLENGE
         * below follows the same pattern.
         */
        @SerializedName(value = Product.PRODUCT_TYPE, alternate = arrayOf("PRODUCT"))
        PRODUCT,

        @SerializedName(value = "challenge", alternate = arrayOf("CHALLENGE"))
        CHALLENGE;

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Product.Type> =
                object : Parcelable.Creator<Product.Type> {
                    override fun createFromParcel(parcel: Parcel): Product.Type {
                        // Reads the name stored by writeToParcel. A null string throws at !!, and
                        // a name matching no constant makes valueOf throw
                        // IllegalArgumentException.
                        return Product.Type.valueOf(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Product.Type?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Stores the constant's name rather than its ordinal, so reordering constants does not
            // change what is written, but renaming one breaks reading.
            parcel.writeString(this.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Writes presence flag 1 followed by the value, or a lone 0 for null; createFromParcel
            // reads the flag first and only then the value.
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            // Strings carry no separate flag because writeString records null itself and
            // readString returns it.
            writeString(name)
            writeString(thumb)
            writeString(image)
            writeString(description)
            writeString(short_desc)
            writeString(price)
            percent?.let {
                writeInt(1)
                writeFloat(it)
            } ?: run {
                writeInt(0)
            }
            // Writes the flag, the element count, then each module in list order, matching the
            // sized loop in createFromParcel.
            modules?.let {
                writeInt(1)
                writeInt(it.size)
                for (module in it) {
                    module.writeToParcel(parcel, flags)
                }
            } ?: run {
                writeInt(0)
            }
            next_lesson?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run {
                writeInt(0)
            }
            // Booleans are written as a flag plus 1 or 0: false becomes 1,0 and null becomes a
            // lone 0, which the reader turns back into false and null.
            product_with_certificate?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
            writeString(progress_str)
            hasCertificate?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
            writeString(certificateUrl)
            writeString(validate)
            writeString(endsAtFormatted)
            writeString(purchasedAt)
            writeString(purchasedAtFormatted)
            free?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
            favorite?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
            ratingAvg?.let {
                writeInt(1)
                writeFloat(it)
            } ?: run {
                writeInt(0)
            }
            writeString(paywall_url)
            show_paywall?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
            can_access?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
            // type is non-null, so it is written without a flag and must stay the last entry,
            // mirroring the final constructor argument in createFromParcel.
            type.writeToParcel(parcel, flags)
        }
    }
}
