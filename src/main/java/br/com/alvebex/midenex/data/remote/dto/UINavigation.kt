/*
 * Carries a screen's navigation title as optional plain text and an optional UIComponent,
 * parcelled as the title string followed by a presence flag and, when present, the component's own
 * data.
 */
package br.com.alvebex.midenex.data.remote.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UINavigation(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("title_component")
    val titleComponent: UIComponent? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(title)
        // createFromParcel reads this flag to decide whether to call UIComponent.CREATOR, so flag
        // and component data must stay adjacent and in this order.
        dest.writeInt(if (titleComponent == null) 0 else 1)
        titleComponent?.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<UINavigation> {
        override fun createFromParcel(parcel: android.os.Parcel): UINavigation {
            return UINavigation(
                title = parcel.readString(),
                titleComponent = if (parcel.readInt() == 0) null else UIComponent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UINavigation?> {
            return arrayOfNulls(size)
        }
    }
}
