/*
 * Fetches post comments for a page, always adding the fixed values "40", "0" and null.
 */
package app.data

suspend fun MediaRepository.getPostComments(page: Int) =
        api.getPostComments(page.toString(), "40", "0", null)
