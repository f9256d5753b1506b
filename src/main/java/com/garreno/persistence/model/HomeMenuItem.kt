package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An entry of the home menu: caption, icon image and the action it runs, opened in an external
 * browser when open_external is true. An entry with a title is a section title row instead.
 */
@Parcelize
data class HomeMenuItem(
    var id: Int? = null,
    var title: String? = null,
    var cta_caption: String? = null,
    var image: String? = null,
    var action: Action? = null,
    var open_external: Boolean? = null
) : Parcelable
