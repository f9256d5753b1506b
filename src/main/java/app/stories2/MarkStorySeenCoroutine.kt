/*
 * Sends a seen request for one story id and, only on a successful response, adds the id to the
 * shared seen list and sends a local broadcast carrying the id and the seen action.
 */
package app.stories2

import androidx.compose.runtime.MutableState
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.Intent
import app.request.RequestViewModel
import br.com.alvebex.core.domain.stories.SeenStoryRequest

suspend fun markStorySeen(
    act: RequestViewModel,
    i: Int,
    context: Context,
    l: MutableState<List<Int>>,
) {
    val request = SeenStoryRequest(listOf(i))
    val response = act.repository.service.markStoriesSeen(request)
    // On failure nothing is recorded, so the id stays out of the seen list and a later emit can
    // send the request again.
    if (response.isSuccessful) {
        (l.value as MutableList<Int>).add(i)
        val action: String = "STORY_HAS_BEEN_UPDATED"
        val intent: Intent = Intent(action)
        val id: String = "BR_STORIES_ID"
        intent.putExtra(id, i)
        val value: String = "STORIES_UPDATE_ACTION"
        intent.putExtra(value, "STORIES_SEEN_ACTION")
        val localBroadcast: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
        localBroadcast.sendBroadcast(intent)
    }
}
