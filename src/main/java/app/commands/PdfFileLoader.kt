package app.commands

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads the PDF at [url] into the cache folder and opens it (see PdfViewModel.openLocal);
 * loading is true meanwhile. The file path goes to filePath, so onCleared deletes the copy. A
 * failed download leaves the pages unset.
 */
suspend fun PdfViewModel.loadFileFormUrl(url: String) {
    loading.value = true
    val file = withContext(Dispatchers.IO) {
        try {
            val response = repository.api.downloadFile(url)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                null
            } else {
                val out = File.createTempFile("lesson", ".pdf", repository.context.cacheDir)
                body.byteStream().use { input -> out.outputStream().use { input.copyTo(it) } }
                out
            }
        } catch (e: Exception) {
            null
        }
    }
    loading.value = false
    if (file != null) {
        filePath.value = file.path
        openLocal(file.path)
    }
}
