/*
 * Holds an error's code, message and request id, each nullable.
 */
package app.aws

data class ErrorDetails(
    override val code: String?,
    override val message: String?,
    val requestId: String?
) : PostsCallback
