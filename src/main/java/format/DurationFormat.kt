package format

import java.util.Locale

/**
 * Milliseconds as a clock text: "m:ss" under an hour ("3:07"), "h:mm:ss" from an hour on.
 * Negative values count as 0.
 */
fun Long.formatDuration(): String {
    val totalSeconds = coerceAtLeast(0L) / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
}
