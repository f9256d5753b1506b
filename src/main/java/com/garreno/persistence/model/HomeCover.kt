package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The cover shown at the top of the home screen when there are no highlights: texts, image and up
 * to two buttons with their actions. blink_button makes the first button blink.
 */
@Parcelize
data class HomeCover(
    var title: String? = null,
    var subtitle: String? = null,
    var image: String? = null,
    var cta_caption: String? = null,
    var cta_caption_second: String? = null,
    var action: Action? = null,
    var action_second: Action? = null,
    var blink_button: Boolean? = null,
    var product: Product? = null,
    var lesson: Lesson? = null
) : Parcelable
