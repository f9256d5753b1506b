/*
 * Calls getSocialFeed with the fixed value "15", the request offset as text and the tag id only
 * when present.
 */
package app.data

import com.garreno.persistence.model.CommunityRequest

suspend fun CommunityPostsPageContinuation(repository: MediaRepository, request: CommunityRequest) =
    repository.api.getSocialFeed("15", request.offset.toString(), request.tag_id?.toString())
