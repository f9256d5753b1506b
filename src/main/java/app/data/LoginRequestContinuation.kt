/*
 * Passes the login request straight to the login call on the remote source's API.
 */
package app.data

import com.garreno.persistence.model.LoginRequest

suspend fun LoginRequestContinuation(repository: RemoteSource, request: LoginRequest) =
    repository.api.login(request)
