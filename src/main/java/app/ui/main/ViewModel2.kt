package app.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.data.DataSource
import app.data.RemoteSource
import com.garreno.persistence.model.RequestPlayOnTV

/**
 * The main screen's view model: TV casting requests and the main screen's pending actions. Koin
 * builds it with the main screen's data sources (DependencyDefinition id 8).
 */
class ViewModel2(
    val dataSourceLocal: DataSource,
    val dataSourceRemote: RemoteSource
) : ViewModel() {

    /** The main screen's backend access (clips). */
    val dataSource: DataSource get() = dataSourceLocal

    /** A play request for the TV paired by code; [events] carries the backend's answer. */
    val playOnTvRequest = MutableLiveData<RequestPlayOnTV>()

    val events: LiveData<Any?> = playOnTvRequest.switchMap { request ->
        dataSourceRemote.e<Any?>({
            dataSourceRemote.api.castPlayVideo(
                request.key,
                request.video_id.toString(),
                request.user_id,
                request.lesson_id.toString(),
                request.host,
                Any()
            )
        })
    }

    /** The main screen opens the clips tab on its next resume. */
    var openClipPending = false

    var hasPendingAction = false

    /** The tag selected on the home screen, handed to the clips tab. */
    var selectedTagId: Int? = null
}
