package app.util3

import android.content.Context
import com.garreno.app.R
import com.garreno.persistence.model.DownloadsByProduct
import com.garreno.persistence.model.Lesson

/* The lesson texts of AppUtils, as the top-level functions some callers import. */

fun getLessonTypeLabel(lesson: Lesson, context: Context): String = AppUtils.getLessonTypeLabel(lesson, context)

fun getLessonDurationText(lesson: Lesson, context: Context): String = AppUtils.getLessonDurationText(lesson, context)

/** The summed length of the product's downloaded lessons (total_duration, seconds); empty when 0. */
fun getProductDurationText(product: DownloadsByProduct, context: Context): String {
    val seconds = product.total_duration ?: 0
    if (seconds <= 0) return ""
    val minutes = (seconds + 59) / 60
    return if (minutes >= 60) context.getString(R.string.lesson_duration_hours, minutes / 60, minutes % 60)
    else context.getString(R.string.lesson_duration_minutes, minutes)
}
