package app.zenretec

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.data.LessonRepository
import app.network.ApiResult
import app.network.LoadState
import app.session.UserSession
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.SeenRequest

/**
 * Resolves one lesson for GetLessonFragment. LessonLoader posts the load results to
 * lessonLiveData; lessonData gives the lesson of a successful load and events every result (for
 * the loading and error display). A SeenRequest posted to seenRequest is sent to the server.
 */
class LessonViewModel(
    val repository: LessonRepository,
    val userManager: UserSession,
) : ViewModel() {

    val lessonLiveData = MutableLiveData<ApiResult<*>>()

    /** The downloaded copy of the lesson, when LessonLoader found one. */
    var downloadItem: DownloadItem? = null

    val lessonData: LiveData<Lesson?> = lessonLiveData.map { result ->
        if (result.status == LoadState.SUCCESS) result.body as Lesson? else null
    }

    val events: LiveData<ApiResult<*>> = lessonLiveData

    val seenRequest = MutableLiveData<SeenRequest>()

    // Each posted request is handed to the repository; the call's LiveData is observed until it
    // answers so the request is sent even when the screen closes right away.
    private val seenObserver = Observer<SeenRequest> { request ->
        val call = repository.observeSeen(request)
        call.observeForever(object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                val state = (value as? ApiResult<*>)?.status
                if (state != LoadState.LOADING) call.removeObserver(this)
            }
        })
    }

    init {
        seenRequest.observeForever(seenObserver)
    }

    override fun onCleared() {
        seenRequest.removeObserver(seenObserver)
        super.onCleared()
    }
}
