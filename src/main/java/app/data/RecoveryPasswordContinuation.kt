/*
 * Forwards the recovery request unchanged to api.resetPassword and returns that call's result.
 */
package app.data

import com.garreno.persistence.model.RecoveryPasswordRequest

suspend fun RemoteSource.resetPassword(recoveryPasswordRequest : RecoveryPasswordRequest) =
    api.resetPassword(recoveryPasswordRequest)
