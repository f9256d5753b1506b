package com.garreno.persistence.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * One option of a bottom sheet dialog: an id the caller matches on, the text, an optional icon
 * resource and an optional second line. The chosen option is returned in the fragment result under
 * "BottomSheetDialogOption".
 */
@Parcelize
data class BottomSheetDialogOption(
    var id: Int? = null,
    var name: String? = null,
    @DrawableRes var icon: Int? = null,
    var subitem: String? = null
) : Parcelable
