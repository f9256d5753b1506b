package app.data

import androidx.lifecycle.LiveData
import app.network.AppApi
import app.session.UserSession
import app.shop.PreferenceStore
import app.coroutines.CoroutineLauncher
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.SeenRequest

class LessonRepository(
    val api: AppApi,
    val flags: UserSession,
    val cache: PreferenceStore,
) : CoroutineLauncher() {
    /**
     * Authentication is checked on every call, so signing in or out changes which endpoint the
     * next load uses.
     */
    suspend fun loadLesson(id: String): Lesson =
        if (flags.isAuthenticated()) api.getLessonAuth(id) else api.getLessonOnly(id)

    fun observeSeen(request: SeenRequest): LiveData<*> =
        fetchOnEntry { api.markSeen(request) }

    /**
     * Reloads the timeline (signed-in or public, as FetchResponseCoroutine picks) and gives its
     * home as a one-item list; null when the call fails or has no body.
     */
    suspend fun getHomes(): List<Home>? = try {
        (FetchResponseCoroutine(this)().body() as Home?)?.let { listOf(it) }
    } catch (e: Exception) {
        null
    }
}
