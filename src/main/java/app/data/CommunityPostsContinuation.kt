/*
 * Fetches a social feed page, sending the fixed value "15", the offset as text and the tag id, or
 * null when unset.
 */
package app.data

import com.garreno.persistence.model.CommunityRequest

suspend fun CommunityPostsContinuation(repository: MediaRepository, request: CommunityRequest) =
    repository.api.getSocialFeed("15", request.offset.toString(), request.tag_id?.toString())
