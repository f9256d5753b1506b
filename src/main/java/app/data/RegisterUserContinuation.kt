/*
 * Registers a user by passing the request unchanged to the remote API.
 */
package app.data

import com.garreno.persistence.model.RegisterRequest

suspend fun RemoteSource.registerUser(request: RegisterRequest) = api.registerUser(request)
