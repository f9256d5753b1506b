package app.clips.sync

import br.com.alvebex.core.domain.clips.Clip
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The backend's clips calls the clips feed makes (Retrofit). */
interface ClipsService {
    /** Clips whose text matches the query. */
    @GET("app/clips/search")
    suspend fun search(@Query("q") query: String): Response<ArrayList<Clip>>
}

/** Holds the clips service the feed's tasks call. */
class ClipsApi(val service: ClipsService)
