package app.startup

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.coroutines.CoroutineLauncher
import app.data.FetchPostsViewCoroutine
import app.data.LessonRepository
import app.data.MediaRepository
import app.data.RemoteSource
import app.data.getConfigs
import app.download2.DownloadCleanupWorker
import app.network.ApiResult
import app.session.AppFeatures
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.User

/**
 * The main activity's view model: posts seen while signed out, the lesson waiting for a
 * download permission, the update-listener flag, the unread counter and the downloads clean-up.
 * Koin builds it (ModuleFactories id 1).
 */
class StartupViewModel(
    val mediaRepository: MediaRepository,
    val remoteSource: RemoteSource,
    val lessonRepository: LessonRepository,
    val appFeatures: AppFeatures
) : ViewModel() {

    /** Posts seen while signed out; each new value is sent to the backend as viewed. */
    val viewedPosts = MutableLiveData<PostsViewRequest>()

    val viewedPostsResult: LiveData<Any?> = viewedPosts.switchMap { request ->
        mediaRepository.e<Any?>({ FetchPostsViewCoroutine(mediaRepository, request)() })
    }

    /** The sign-in state, following the session's user. */
    val userState: LiveData<State?> = appFeatures.session.userData.map { user ->
        State(if (user?.api_token.isNullOrEmpty()) AuthState.NOT_AUTHENTICATED else AuthState.AUTHENTICATED, user)
    }

    fun currentUser(): User? = appFeatures.session.getUser()

    val lessons = MutableLiveData<Any?>()
    val navigationEvent = MutableLiveData<Any?>()
    val messageEvent = MutableLiveData<Any?>()

    /** Items the main screen reacts to (a DownloadItem opens the download dialog). */
    val events = MutableLiveData<Any?>()

    /** Unread notifications shown on the main screen. */
    val counter = MutableLiveData<Int>()

    val flag = MutableLiveData<Boolean?>()

    /**
     * The backend's configs, fetched again each time [flag] is toggled (at start and when the
     * sign-in screen shows); MainActivity stores and applies a successful answer.
     */
    val configs: LiveData<Any?> = flag.switchMap {
        remoteSource.e<Any?>({ remoteSource.getConfigs() })
    }

    /** Kept here so a recreated activity neither registers the update listener twice nor drops it. */
    var isUpdateListenerRegistered = false

    /** The lesson whose download waits for a permission answer. */
    var lesson: Lesson? = null

    /** The lesson as the signed-in user sees it, for a download. */
    suspend fun fetchLesson(lessonId: Int): ApiResult<Lesson> {
        @Suppress("UNCHECKED_CAST")
        return try {
            val response = remoteSource.api.getLessonAuthResponse(lessonId.toString())
            if (response.isSuccessful) {
                ApiResult.success(response.body())
            } else {
                CoroutineLauncher.fromErrorBody(remoteSource, response.errorBody(), response.code()) as ApiResult<Lesson>
            }
        } catch (e: Exception) {
            CoroutineLauncher.fromThrowable(remoteSource, e) as ApiResult<Lesson>
        }
    }

    /**
     * Brings the downloads table in line with the disk: rows whose file is gone are removed and
     * downloads older than the configs' expiration are deleted.
     */
    suspend fun syncDownloads(context: Context) {
        DownloadCleanupWorker.execute(appFeatures.downloadsDays(), context)
    }

    /** Forgets the signed-in user kept on the device. */
    suspend fun logout() {
        remoteSource.preferenceStore.remove("logged_user")
    }
}
