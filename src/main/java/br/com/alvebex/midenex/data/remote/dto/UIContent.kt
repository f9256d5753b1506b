/*
 * Groups the regions of a server-described screen: navigation, header, main, centered and footer.
 * Each region is optional, and all but navigation are UIComponent trees. Gson fills them from the
 * JSON keys nav, header, main, centered and footer, and Parcel support lets the content travel
 * inside MideNexUIResponse. Each region is written as a 0/1 flag, followed by its data only when
 * the flag is 1, always in the order nav, header, main, centered, footer.
 */
package br.com.alvebex.midenex.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UIContent(
    @SerializedName("nav")
    val nav: UINavigation?,
    @SerializedName("header")
    val header: UIComponent?,
    @SerializedName("main")
    val main: UIComponent?,
    @SerializedName("centered")
    val centered: UIComponent?,
    @SerializedName("footer")
    val footer: UIComponent?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UIContent> {
        /**
         * Each readInt consumes one region's null flag, so this order must match writeToParcel
         * exactly, or later regions would parse another region's bytes. For example, content with
         * only a main region is written as 0, 0, 1, main's data, 0, 0. It reads back as null nav
         * and header, a parsed main, and null centered and footer.
         */
        override fun createFromParcel(parcel: Parcel): UIContent =
            UIContent(
                nav =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        UINavigation.CREATOR.createFromParcel(
                            parcel,
                        )
                    },
                header =
                    if (parcel.readInt() ==
                        0
                    ) {
                        null
                    } else {
                        UIComponent.CREATOR.createFromParcel(parcel)
                    },
                main =
                    if (parcel.readInt() ==
                        0
                    ) {
                        null
                    } else {
                        UIComponent.CREATOR.createFromParcel(parcel)
                    },
                centered =
                    if (parcel.readInt() ==
                        0
                    ) {
                        null
                    } else {
                        UIComponent.CREATOR.createFromParcel(parcel)
                    },
                footer =
                    if (parcel.readInt() ==
                        0
                    ) {
                        null
                    } else {
                        UIComponent.CREATOR.createFromParcel(parcel)
                    },
            )

        override fun newArray(size: Int): Array<UIContent?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * No data follows a 0 flag, so content with every region null takes up just five ints.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        if (nav == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nav.writeToParcel(parcel, flags)
        }
        if (header == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            header.writeToParcel(parcel, flags)
        }
        if (main == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            main.writeToParcel(parcel, flags)
        }
        if (centered == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            centered.writeToParcel(parcel, flags)
        }
        if (footer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            footer.writeToParcel(parcel, flags)
        }
    }
}
