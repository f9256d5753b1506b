/*
 * Builds request URLs by appending an sdui query to a base.
 */
package app.priratro

public class SduiUrlBuilder(
    public val baseUrl: String?,
    public val version: String?
) {
    public fun buildUrl(url: String): String = "${baseUrl}sdui?url=$url"
}
