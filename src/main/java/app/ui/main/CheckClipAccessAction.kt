/*
 * Checks clip access on the server and routes the MainFragment. It opens the granted clip, runs a
 * returned action, or, if the request fails, opens the clip screen without an id.
 */
package app.ui.main

import app.network.LoadState
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.ClipAccessResponse

suspend fun checkClipAccess(fragment: MainFragment, clipId: String) {
    val result = fetchClipAccess(fragment.castViewModel, clipId)
    if (result.status == LoadState.SUCCESS) {
        val response = result.body as ClipAccessResponse?
        val canAccessClip = response?.can_access == true
        // A non-numeric short_id such as "4x" becomes null, so the action branch is tried instead.
        val shortId = response?.short_id?.toIntOrNull()
        val action = response?.action
        if (canAccessClip && shortId != null) {
            fragment.openClip(shortId.toString())
        } else if (action != null) {
            fragment.castViewModel.hasPendingAction = true
            fragment.handleAction(action)
        }
    } else if (result.status == LoadState.ERROR) {
        fragment.openClip()
    }
}
