package com.garreno.persistence.model

/**
 * The lesson row of the lesson detail list: the lesson with its download state (downloadItem is
 * null or a placeholder when the lesson is not downloaded).
 */
data class LessonDetailItem(
    var lesson: Lesson? = null,
    var downloadItem: DownloadItem? = null
)
