package util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A server date ("2024-05-31", "2024-05-31 10:00:00" or "2024-05-31T10:00:00") as day/month/year,
 * e.g. "31/05/2024". A value in none of these forms is returned unchanged.
 */
fun String.toDayMonthYear(): String {
    val patterns = arrayOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
    for (pattern in patterns) {
        try {
            val date = SimpleDateFormat(pattern, Locale.US).parse(this) ?: continue
            return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
        } catch (e: Exception) {
        }
    }
    return this
}
