/*
 * Forwards to the API's community tags call, returning its result unchanged.
 */
package app.data

suspend fun MediaRepository.getCommunityTags() = api.getCommunityTags()
