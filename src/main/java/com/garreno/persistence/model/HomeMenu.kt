package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The home menu: the icon shown on the home app bar (image), the menu screen's title and its
 * entries.
 */
@Parcelize
data class HomeMenu(
    var title: String? = null,
    var image: String? = null,
    var menuitems: ArrayList<HomeMenuItem>? = null
) : Parcelable
