/*
 * Holds the content, layout and interaction settings of one UI element as read from JSON by Gson,
 * where every field is optional and defaults to null, and carries it between Android components
 * through a hand-written Parcel format. writeToParcel and CREATOR.createFromParcel must visit the
 * fields in exactly the same order with the same encoding, because a Parcel has no field names and
 * any mismatch shifts every later read. Nested padding, radius and background objects use their
 * own parceling code, while enums travel as their constant names.
 */
package br.com.alvebex.midenex.data.remote.dto

import android.os.Parcelable
import br.com.alvebex.core.domain.model.Action
import com.google.gson.annotations.SerializedName
import app.model2.AssetSlot
import app.model2.ContentAlignment
import app.model2.ImageScale
import app.model2.ResourceType
import app.model2.SpacingLevel
import app.model2.TextStyle

/**
 * The JSON key "grow" maps to the property weight, so the wire name and the Kotlin name differ for
 * that one field.
 */
data class UIElement(
    // Conteúdo
    @SerializedName("label") val label: String? = null,
    @SerializedName("text_color") val textColor: String? = null,
    @SerializedName("text_style") val textStyle: TextStyle? = null,
    @SerializedName("max_lines") val maxLines: Int? = null,
    @SerializedName("asset") val asset: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("size") val size: AssetSlot? = null, // usa o enum AssetSlot
    @SerializedName("alignment") val alignment: ContentAlignment? = null, // usa o enum

    // Layout
    @SerializedName("padding") val padding: UIPadding? = null,
    @SerializedName("radius") val radius: UIRadius? = null,
    @SerializedName("background") val background: UIBackground? = null,
    @SerializedName("spacing") val spacing: SpacingLevel? = null, // usa o enum

    @SerializedName("content_type") val contentType: ResourceType? = null, // usa o enum

    // Interatividade
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("action") val action: Action? = null,

    @SerializedName("grow") val weight: Float? = null,

    @SerializedName("placeholder") val placeholder: String? = null,
    @SerializedName("placeholder_text_color") val placeholderTextColor: String? = null,
    @SerializedName("placeholder_text_style") val placeholderTextStyle: TextStyle? = null,

    @SerializedName("aspect") val aspect: ImageScale? = null,

    @SerializedName("opacity") val opacity: Float? = null
) : Parcelable {
    /**
     * Returns 0, declaring no special objects such as file descriptors in the parceled data.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(textColor)
        // A nullable enum is written as a presence flag, 0 for null and 1 otherwise, followed by
        // its constant name only when present; the reader checks the flag before reading a string,
        // so dropping the flag would misalign the stream.
        dest.writeInt(if (textStyle == null) 0 else 1)
        if (textStyle != null) {
            dest.writeString(textStyle.name)
        }
        // Nullable numbers use the same flag scheme: maxLines = 3 writes 1 then 3, while null
        // writes only 0, so the reader takes one or two ints.
        if (maxLines == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxLines)
        }
        // Plain strings need no flag because writeString and readString encode null themselves.
        dest.writeString(asset)
        dest.writeString(url)
        dest.writeInt(if (size == null) 0 else 1)
        if (size != null) {
            // The reading side rebuilds this with valueOf, which throws for a name the receiving
            // enum does not define, so both sides must share the same constants.
            dest.writeString(size.name)
        }
        dest.writeInt(if (alignment == null) 0 else 1)
        if (alignment != null) {
            dest.writeString(alignment.name)
        }
        dest.writeInt(if (padding == null) 0 else 1)
        if (padding != null) {
            // The nested object writes inline into the same parcel, so its creator must read back
            // exactly what it writes or every field after it shifts.
            padding.writeToParcel(dest, flags)
        }
        dest.writeInt(if (radius == null) 0 else 1)
        if (radius != null) {
            radius.writeToParcel(dest, flags)
        }
        dest.writeInt(if (background == null) 0 else 1)
        if (background != null) {
            background.writeToParcel(dest, flags)
        }
        dest.writeInt(if (spacing == null) 0 else 1)
        if (spacing != null) {
            dest.writeString(spacing.name)
        }
        dest.writeInt(if (contentType == null) 0 else 1)
        if (contentType != null) {
            dest.writeString(contentType.name)
        }
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Two ints are used here, the presence flag and then 1 for true or 0 for false; the
            // reader treats any nonzero value as true.
            dest.writeInt(if (enabled) 1 else 0)
        }
        // Java serialization records null on its own, so no flag precedes action, and Action must
        // be Serializable for this call to compile.
        dest.writeSerializable(action)
        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(weight)
        }
        dest.writeString(placeholder)
        dest.writeString(placeholderTextColor)
        dest.writeInt(if (placeholderTextStyle == null) 0 else 1)
        if (placeholderTextStyle != null) {
            dest.writeString(placeholderTextStyle.name)
        }
        dest.writeInt(if (aspect == null) 0 else 1)
        if (aspect != null) {
            dest.writeString(aspect.name)
        }
        if (opacity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(opacity)
        }
    }

    companion object CREATOR : Parcelable.Creator<UIElement> {
        /**
         * Kotlin evaluates named arguments in the order they are written at the call site, so this
         * list is the read sequence and must mirror writeToParcel step for step.
         */
        override fun createFromParcel(parcel: android.os.Parcel): UIElement {
            return UIElement(
                label = parcel.readString(),
                textColor = parcel.readString(),
                textStyle = if (parcel.readInt() == 0) null else TextStyle.valueOf(parcel.readString()!!),
                maxLines = if (parcel.readInt() == 0) null else parcel.readInt(),
                asset = parcel.readString(),
                url = parcel.readString(),
                size = if (parcel.readInt() == 0) null else AssetSlot.valueOf(parcel.readString()!!),
                alignment = if (parcel.readInt() == 0) null else ContentAlignment.valueOf(parcel.readString()!!),
                padding = if (parcel.readInt() == 0) null else UIPadding.CREATOR.createFromParcel(parcel),
                radius = if (parcel.readInt() == 0) null else UIRadius.CREATOR.createFromParcel(parcel),
                background = if (parcel.readInt() == 0) null else UIBackground.CREATOR.createFromParcel(parcel),
                spacing = if (parcel.readInt() == 0) null else SpacingLevel.valueOf(parcel.readString()!!),
                contentType = if (parcel.readInt() == 0) null else ResourceType.valueOf(parcel.readString()!!),
                enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                action = parcel.readSerializable() as Action?,
                weight = if (parcel.readInt() == 0) null else parcel.readFloat(),
                placeholder = parcel.readString(),
                placeholderTextColor = parcel.readString(),
                placeholderTextStyle = if (parcel.readInt() == 0) null else TextStyle.valueOf(parcel.readString()!!),
                aspect = if (parcel.readInt() == 0) null else ImageScale.valueOf(parcel.readString()!!),
                opacity = if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<UIElement?> {
            return arrayOfNulls(size)
        }
    }
}
