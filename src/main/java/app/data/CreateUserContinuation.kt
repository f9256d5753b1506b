/*
 * Sends a newly constructed User to api.resendUserConfirmation and returns that call's result.
 */
package app.data

import com.garreno.persistence.model.User

suspend fun RemoteSource.createUser() = api.resendUserConfirmation(User())
