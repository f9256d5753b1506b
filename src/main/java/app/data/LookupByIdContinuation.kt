/*
 * Calls api.incrementShareCount with the id as a string and a fresh Any() as the second argument.
 */
package app.data

suspend fun MediaRepository.incrementShareCount(id : Int) =
    api.incrementShareCount(id.toString(), Any())
