/*
 * Forwards to the API's usable community tags call, returning its result unchanged.
 */
package app.data

suspend fun MediaRepository.getUsableCommunityTags() = api.getUsableCommunityTags()
