package app.ui.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.coroutines.CoroutineLauncher
import app.data.DataSource
import app.data.RemoteSource
import app.download2.DownloadCleanupWorker
import app.network.ApiResult
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.Features
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.RequestPlayOnTV

/**
 * State shared by the main activity and the main screen: TV casting requests, viewed posts,
 * pending actions of the main screen, the update-listener flag and the unread counter. Koin builds
 * it with the main screen's data sources (DependencyDefinition id 8).
 */
class ViewModel2(
    val dataSourceLocal: DataSource,
    val dataSourceRemote: RemoteSource
) : ViewModel() {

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

    /** Posts seen while signed out; each new value is sent to the backend as viewed. */
    val viewedPosts = MutableLiveData<PostsViewRequest>()

    val viewedPostsResult: LiveData<Any?> = viewedPosts.switchMap { request ->
        dataSourceLocal.e<Any?>({ dataSourceLocal.api.markPostsViewed(request) })
    }

    val userState = MutableLiveData<Any?>()
    val lessons = MutableLiveData<Any?>()
    val navigationEvent = MutableLiveData<Any?>()
    val messageEvent = MutableLiveData<Any?>()

    /** Unread notifications shown on the main screen. */
    val counter = MutableLiveData<Int>()

    val flag = MutableLiveData<Boolean?>()

    /** Kept here so a recreated activity neither registers the update listener twice nor drops it. */
    var isUpdateListenerRegistered = false

    /** The lesson whose download waits for a permission answer. */
    var lesson: Lesson? = null

    /** The main screen opens the clips tab on its next resume. */
    var openClipPending = false

    var hasPendingAction = false

    /** The tag selected on the home screen, handed to the clips tab. */
    var selectedTagId: Int? = null

    /** The lesson as the signed-in user sees it, for a download. */
    suspend fun fetchLesson(lessonId: Int): ApiResult<Lesson> {
        @Suppress("UNCHECKED_CAST")
        return try {
            val response = dataSourceRemote.api.getLessonAuthResponse(lessonId.toString())
            if (response.isSuccessful) {
                ApiResult.success(response.body())
            } else {
                CoroutineLauncher.fromErrorBody(dataSourceRemote, response.errorBody(), response.code()) as ApiResult<Lesson>
            }
        } catch (e: Exception) {
            CoroutineLauncher.fromThrowable(dataSourceRemote, e) as ApiResult<Lesson>
        }
    }

    /**
     * Brings the downloads table in line with the disk: rows whose file is gone are removed and
     * downloads past the configs' expiration are deleted.
     */
    suspend fun syncDownloads(context: Context) {
        val configs = dataSourceRemote.preferenceStore.load(Configs::class.java, "configs")
        DownloadCleanupWorker.execute(
            configs?.features?.downloads_expiration_days ?: Features.DOWNLOAD_EXPIRATION_DAYS,
            context
        )
    }

    /** Forgets the signed-in user kept on the device. */
    suspend fun logout() {
        dataSourceRemote.preferenceStore.remove("logged_user")
    }
}
