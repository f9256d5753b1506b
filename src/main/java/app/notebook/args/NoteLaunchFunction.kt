/*
 * Two function objects with the same body read the session's user id as text. Each one launches a
 * coroutine through the RemoteSource that passes the note string and that id to connectCast, then
 * returns the Job.
 */
package app.notebook.args

import app.data.connectCast
import app.data.RemoteSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.session.UserSession

class NoteLaunchFunction(val track: RemoteSource, val store: UserSession) : (String) -> Job {
    override fun invoke(note: String): Job {
        val userId = store.getUserId().toString()

        return track.launch { track.connectCast(note, userId) }
    }

}

class UpdateLaunchFunction(val track: RemoteSource, val store: UserSession) : (String) -> Job {
    override fun invoke(note: String): Job {
        val userId = store.getUserId().toString()
        return track.launch { track.connectCast(note, userId) }
    }
}
