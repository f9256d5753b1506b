/*
 * Updates the user by passing the User object to the remote API.
 */
package app.data

import com.garreno.persistence.model.User

suspend fun RemoteSource.updateUser(user: User) = api.updateUser(user)
