/*
 * Reports a failed public key credential creation. It builds a type string from a fixed prefix and
 * the request's type, and passes that string with the message to the PostsCallback base.
 */
package credentials.exception

import publickey.PublicKeyCredentialRequest

/**
 * Error thrown when a public key credential creation fails.
 */
class CreatePublicKeyException(
    val errorType: PublicKeyCredentialRequest,
    errorMessage: CharSequence,
) : PostsCallback(errorMessage, typeFor(errorType)) {
    init {
        require(typeFor(errorType).isNotEmpty()) { "type must not be empty" }
    }

    internal companion object {
        /**
         * The result is the fixed prefix, a slash, then errorType.type, built fresh on each call.
         */
        fun typeFor(errorType: PublicKeyCredentialRequest): String =
            "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/${errorType.type}"

        const val CODE = 0
    }
}
