/*
 * Holds four error fields as a data class, and its b and a overrides return code and message.
 */
package app.s3

internal data class S3ErrorDetails(
    val code: String?,
    val message: String?,
    val requestId: String?,
    val requestId2: String?
) : w6.b_2 {
    override fun b(): String? = code

    override fun a(): String? = message
}
