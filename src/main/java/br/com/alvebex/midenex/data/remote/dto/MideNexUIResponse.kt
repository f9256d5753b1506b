/*
 * Holds a server UI response: a layout identifier, an optional scene, required content and an
 * optional background. Gson fills it from JSON, and Parcel support lets it pass between Android
 * components. writeToParcel and createFromParcel must keep the same field order. That order is the
 * identifier's enum name, then scene, then content, then a 0/1 flag, with the background following
 * only when the flag is 1.
 */
package br.com.alvebex.midenex.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.model2.ColumnLayout

data class MideNexUIResponse(
    @SerializedName("identifier")
    val identifier: ColumnLayout,
    @SerializedName("scene")
    val scene: String? = null,
    @SerializedName("content")
    val content: UIContent,
    @SerializedName("background")
    val background: UIBackground? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MideNexUIResponse> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. The identifier is rebuilt
         * from its enum name with valueOf, so a name that ColumnLayout does not declare throws
         * instead of giving null.
         */
        override fun createFromParcel(parcel: Parcel): MideNexUIResponse =
            MideNexUIResponse(
                identifier = ColumnLayout.valueOf(parcel.readString()!!),
                scene = parcel.readString(),
                content = UIContent.CREATOR.createFromParcel(parcel),
                background =
                    if (parcel.readInt() ==
                        0
                    ) {
                        null
                    } else {
                        UIBackground.CREATOR.createFromParcel(parcel)
                    },
            )

        override fun newArray(size: Int): Array<MideNexUIResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(identifier.name)
        parcel.writeString(scene)
        content.writeToParcel(parcel, flags)
        if (background == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            background.writeToParcel(parcel, flags)
        }
    }
}
