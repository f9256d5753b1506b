/*
 * Sends the request to api.showComments, with its post_id converted to a string as the first
 * argument, and returns the call's result.
 */
package app.data

import com.garreno.persistence.model.LiveCommentsVisibilityRequest

suspend fun MediaRepository.showComments(liveCommentsVisibilityRequest : LiveCommentsVisibilityRequest) =
    api.showComments(liveCommentsVisibilityRequest.post_id.toString(), liveCommentsVisibilityRequest)
