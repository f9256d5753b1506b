package app.audioplayer

import androidx.lifecycle.LiveData
import app.commands.CallbackDispatcher
import app.diff.ObserverAdapter
import app.download2.GetDownloadByLessonIdLiveData
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun lessonIdLoader(fragment: AudioPlayerFragment) {
        val context = fragment.requireContext()
        // A missing lesson or lesson id is looked up with id 0.
        val lessonId = fragment.lesson?.id ?: 0
        // The download data is looked up off the main thread, then observed on the view's lifecycle
        val data: LiveData<*> = withContext(Dispatchers.IO) { GetDownloadByLessonIdLiveData.load(lessonId, context) }
        // Observing on viewLifecycleOwner stops updates once the fragment's view is destroyed.
        data.observe(fragment.viewLifecycleOwner, ObserverAdapter(3, CallbackDispatcher(fragment, 3)))
    }
