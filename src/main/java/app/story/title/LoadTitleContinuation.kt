/*
 * Reads the value for key on the IO dispatcher, then sets text and title on the caller's context.
 */
package app.story.title

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CertificatesViewModel.loadTitle(key: String, title: String) {
    val value = withContext(Dispatchers.IO) { repository.load(key) }
    text.value = value
    this.title.value = title
}
