package functions

/** A one-value callback, as com.garreno.app.utils.views.LessonRatingBar calls it: callback(value). */
typealias ActionHandler<T> = (T) -> Unit
