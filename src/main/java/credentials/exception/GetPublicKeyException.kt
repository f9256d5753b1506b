/*
 * Reports a failed public key credential retrieval. It passes the message and a composed type
 * string to CredentialBaseException, and keeps the request as errorType.
 */
package credentials.exception

import credential.CredentialBaseException
import publickey.PublicKeyCredentialRequest

/**
 * Error thrown when the public key credential retrieval fails.
 */
class GetPublicKeyException(
    val errorType: PublicKeyCredentialRequest,
    errorMessage: CharSequence,
) : CredentialBaseException(errorMessage, typeFor(errorType)) {
    init {
        require(typeFor(errorType).isNotEmpty()) { "type must not be empty" }
    }

    companion object {
        /**
         * This is private, so only this class builds the get-type string. The result is the fixed
         * prefix, a slash, then the request's type.
         */
        private fun typeFor(errorType: PublicKeyCredentialRequest): String =
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/${errorType.type}"

        /**
         * Both constants hold 0.
         */
        const val DEFAULT_CODE = 0
        const val NO_CODE = 0
    }
}
