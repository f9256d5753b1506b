/*
 * Models one node of a server-described UI tree: a type, an optional element, nested children and
 * the platforms that should not show it. The raw child list is private, so callers read children
 * through getFilteredComponents, which drops children excluded for Android. Parcelling writes a
 * 0/1 null flag before the type, the element and the children, and a count before the children.
 * The platform list goes last, and the creator reads the same order, recursing into each child.
 */
package br.com.alvebex.midenex.data.remote.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.model2.ComponentType

data class UIComponent(
    @SerializedName("type")
    val type: ComponentType?,
    @SerializedName("element")
    val element: UIElement?,
    @SerializedName("components")
    private val components: List<UIComponent>?,
    @SerializedName("excluded_platforms")
    val excludedPlatforms: List<String>?,
) : Parcelable {
    // null when no platform list is given
    private fun isAndroidExcluded(): Boolean? = excludedPlatforms?.any { it.startsWith(ANDROID_PLATFORM, ignoreCase = true) }

    /**
     * A child with no platform list gets null from isAndroidExcluded and is kept, because only a
     * definite true removes it. For example, ["android-tv"] starts with "Android" when case is
     * ignored, so that child is dropped, while ["iOS"] is kept. A null children list returns null,
     * not an empty list.
     */
    fun getFilteredComponents(): List<UIComponent>? = components?.filter { it.isAndroidExcluded() != true }

    companion object CREATOR : Parcelable.Creator<UIComponent> {
        override fun createFromParcel(parcel: Parcel): UIComponent =
            UIComponent(
                type =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        ComponentType.valueOf(parcel.readString()!!)
                    },
                element =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        UIElement.CREATOR.createFromParcel(
                            parcel,
                        )
                    },
                components =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // size-prefixed list of children, each written without a null flag
                        val size = parcel.readInt()
                        val list = ArrayList<UIComponent>(size)
                        repeat(size) { list.add(CREATOR.createFromParcel(parcel)) }
                        list
                    },
                excludedPlatforms = parcel.createStringArrayList(),
            )

        override fun newArray(size: Int): Array<UIComponent?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        if (element == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            element.writeToParcel(parcel, flags)
        }
        if (components == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(components.size)
            for (component in components) {
                component.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(excludedPlatforms)
    }
}
