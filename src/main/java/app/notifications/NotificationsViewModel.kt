package app.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.data.MediaRepository
import app.data.RemoteSource
import app.data.RepositoryCountContinuation
import app.data.RepositoryUpdateContinuation
import app.network.ApiResult
import app.network.LoadState

/**
 * The notifications inbox. Each value set on [refreshFlag] loads the user's notifications
 * (LOADING, then SUCCESS with the list or ERROR); once they arrive, all of them are marked read on
 * the server ([updates]). [loading] is true while a load is running.
 */
class NotificationsViewModel(
    val remoteSource: RemoteSource,
    val mediaRepository: MediaRepository
) : ViewModel() {

    val refreshFlag = MutableLiveData<Boolean>()

    val notifications: LiveData<ApiResult<*>> = refreshFlag.switchMap {
        remoteSource.e<ApiResult<*>>({ RepositoryCountContinuation(remoteSource) })
    }

    /** The read receipt, sent only after a successful load; other states send nothing. */
    val updates: LiveData<Any?> = notifications.switchMap { result ->
        if (result.status == LoadState.SUCCESS) {
            remoteSource.e<Any?>({ RepositoryUpdateContinuation(remoteSource) })
        } else {
            MutableLiveData<Any?>()
        }
    }

    val loading: LiveData<Boolean> = notifications.map { it.status == LoadState.LOADING }

    /** Id of the post or live a tapped notification points at. */
    val openedItemId = MutableLiveData<Int>()
}
