package lessondetail

import androidx.lifecycle.Observer

/**
 * Observes the view model's lesson for the whole life of the screen (observeForever) without
 * acting on it: an observed LiveData stays active, so the values set on it reach every later
 * observer and the transformations built on it.
 */
class LessonStateObserver : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
