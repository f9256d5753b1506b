package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A section of the home screen: a row of products, or of lessons when type is "lesson". order is
 * the position the selected tag gives it. A highlighted category is drawn with its own background
 * and logo images.
 */
@Parcelize
data class HomeCategory(
    var id: Int? = null,
    var title: String? = null,
    var short_desc: String? = null,
    var type: String? = null,
    var order: Int? = null,
    var isHighlighted: Boolean? = null,
    var highlightBackgroundImgUrl: String? = null,
    var highlightLogoImgUrl: String? = null,
    var products: ArrayList<Product>? = null,
    var lessons: ArrayList<Lesson>? = null
) : Parcelable {
    val isHighlightedCategory: Boolean
        get() = isHighlighted == true

    val isLessonType: Boolean
        get() = type.equals(Lesson.LESSON_TYPE, true)
}
