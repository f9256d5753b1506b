package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A filter tag of the home screen. It lists the categories it shows, with their order. type
 * "default" marks the tag used when none is selected; the types "user_products",
 * "user_products_only_bought" and "favorite_products" also filter the products. isSelected is the
 * tag's state in the tag bar.
 */
@Parcelize
data class HomeTag(
    var id: Int? = null,
    var name: String? = null,
    var type: String? = null,
    var categories: ArrayList<HomeCategory>? = null,
    var isSelected: Boolean? = null
) : Parcelable
