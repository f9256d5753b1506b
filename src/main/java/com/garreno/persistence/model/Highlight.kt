package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A page of the home carousel: title, subtitle, image and up to two buttons. A button without a
 * caption is hidden. blink_button makes the first button blink.
 */
@Parcelize
data class Highlight(
    var id: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var image_mobile: String? = null,
    var first_button: HighlightButton? = null,
    var last_button: HighlightButton? = null,
    var blink_button: Boolean? = null
) : Parcelable {
    val first_button_action: Action?
        get() = first_button?.action

    val last_button_action: Action?
        get() = last_button?.action
}
