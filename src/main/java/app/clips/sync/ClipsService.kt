package app.clips.sync

import br.com.alvebex.core.domain.clips.Clip
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's clips calls the clips feed makes (Retrofit). */
interface ClipsService {
    /** The clips feed, starting at the clip whose id is [query] when there is one (a link's or a tap's clip). */
    @GET("app/user/clips/search")
    suspend fun search(@Query("q") query: String): Response<ArrayList<Clip>>

    /** The clips of the lesson [id] (the screen opened from a lesson). */
    @GET("app/user/clips/{id}")
    suspend fun load(@Path("id") id: String): Response<ArrayList<Clip>>

    /** The next clips of the feed after the ones given (their ids as one list string). */
    @GET("app/user/clips")
    suspend fun refreshBatch(@Query("exclude") ids: Array<String>): Response<ArrayList<Clip>>

    /** Takes the user's like of the clip back (LikeSyncCoroutine runs ClipLikeTask when the heart is turned off). */
    @DELETE("app/user/clips/{id}/like")
    suspend fun like(@Path("id") id: String): Response<ResponseBody>

    /** Hides the clip from the user's feed. */
    @POST("app/user/clips/{id}/archive")
    suspend fun archive(@Path("id") id: String): Response<ResponseBody>

    /** Likes the clip (the heart turned on and the double tap run ClipDeleteTask: LikeSyncCoroutine, SyncClipCoroutine). */
    @POST("app/user/clips/{id}/like")
    suspend fun delete(@Path("id") id: String): Response<ResponseBody>

    /** Marks the clip watched. */
    @POST("app/user/clips/{id}/status")
    suspend fun updateStatus(@Path("id") id: String): Response<ResponseBody>
}

/** Holds the clips service the feed's tasks call. */
class ClipsApi(val service: ClipsService)
