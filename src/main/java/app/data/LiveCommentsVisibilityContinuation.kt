/*
 * Hides comments by sending the request's post id as text together with the whole request object.
 */
package app.data

import com.garreno.persistence.model.LiveCommentsVisibilityRequest

suspend fun LiveCommentsVisibilityContinuation(repository: MediaRepository, request: LiveCommentsVisibilityRequest) =
    repository.api.hideComments(request.post_id.toString(), request)
