package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a bottom sheet dialog shows: dialog_type selects the layout of the options, then title,
 * subtitle and the options. requestCode is the fragment result key the chosen option is sent under
 * (null: the shared "request_key_bottom_dialog").
 */
@Parcelize
data class BottomSheetDialogRequest(
    var dialog_type: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var options: Array<BottomSheetDialogOption>? = null,
    var requestCode: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetDialogRequest) return false
        return dialog_type == other.dialog_type && title == other.title && subtitle == other.subtitle &&
            options.contentEquals(other.options) && requestCode == other.requestCode
    }

    override fun hashCode(): Int {
        var result = dialog_type ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (options?.contentHashCode() ?: 0)
        result = 31 * result + (requestCode?.hashCode() ?: 0)
        return result
    }
}
