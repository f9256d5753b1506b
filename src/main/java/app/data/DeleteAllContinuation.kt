/*
 * Deletes the user through the remote API, passing a bare Any() object.
 */
package app.data

suspend fun RemoteSource.deleteUser() = api.deleteUser(Any())
