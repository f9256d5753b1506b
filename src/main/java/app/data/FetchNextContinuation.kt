/*
 * Fetches configs from the remote API, returning the result unchanged.
 */
package app.data

suspend fun RemoteSource.getConfigs() = api.getConfigs()
