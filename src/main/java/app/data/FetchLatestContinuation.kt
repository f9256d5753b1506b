/*
 * Accepts the terms through the remote API, passing a bare Any() object.
 */
package app.data

suspend fun RemoteSource.acceptTerms() = api.acceptTerms(Any())
