/*
 * Mutable data holder that is not Parcelable, where every field except isEdit defaults to null.
 */
package com.garreno.persistence.model

data class RateLessonRequest(
    var isEdit: Boolean = false,
    var lesson_id: Int? = null,
    var rating : Int? = null,
    var rating_id: Int? = null,
    var progress : Int? = null,
    var time_seconds : Int? = null
)
