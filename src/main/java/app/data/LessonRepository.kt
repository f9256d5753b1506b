package app.data

import androidx.lifecycle.LiveData
import app.network.AppApi
import app.session.UserSession
import app.shop.PreferenceStore
import support.CoroutineLauncher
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
}
