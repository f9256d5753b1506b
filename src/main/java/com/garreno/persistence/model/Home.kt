package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The home screen content (timeline): carousel highlights or the main cover, the filter tags, the
 * menu and the categories. highlight_timer is the time each highlight stays before the carousel
 * moves on (none when null or not positive).
 */
@Parcelize
data class Home(
    var highlights: ArrayList<Highlight>? = null,
    var main: HomeCover? = null,
    var tags: ArrayList<HomeTag>? = null,
    var menu: HomeMenu? = null,
    var categories: ArrayList<HomeCategory>? = null,
    var highlight_timer: Long? = null
) : Parcelable
