/*
 * Watches the stored download for the fragment's current lesson, using id 0 when no lesson is set.
 * The LiveData is fetched on the IO dispatcher and then observed with the view lifecycle owner, so
 * updates stop once the fragment's view is destroyed.
 */
package app.player2

import app.commands.CallbackDispatcher

import app.diff.ObserverAdapter

import app.download2.GetDownloadByLessonIdLiveData

import androidx.lifecycle.LiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LessonObserver(private val fragment: VideoPlayerFragment) {
    suspend fun observe() {
        val context = fragment.requireContext()
        val lessonId = fragment.lesson?.id ?: 0
        val data: LiveData<*> = withContext(Dispatchers.IO) { GetDownloadByLessonIdLiveData.load(lessonId, context) }
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val callback = CallbackDispatcher(fragment, 22)
        data.observe(viewLifecycleOwner, ObserverAdapter(7, callback))
    }
}
