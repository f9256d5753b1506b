/*
 * Connects a cast with both strings in order, plus a bare Any() object.
 */
package app.data

suspend fun RemoteSource.connectCast(first: String, second: String) =
        api.connectCast(first, second, Any())
