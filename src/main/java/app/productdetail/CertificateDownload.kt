package app.productdetail

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * Downloads the product certificate at [url] into the app's cache through the file client and
 * publishes it on [ProductDetailViewModel.certificate]; a failed download publishes a null path.
 */
fun ProductDetailViewModel.downloadCertificate(url: String) {
    viewModelScope.launch {
        val path = withContext(Dispatchers.IO) {
            try {
                val response = dispatcher.api.downloadFile(url)
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    null
                } else {
                    val name = Uri.parse(url).lastPathSegment?.let { File(it).name }
                        ?.takeIf { it.isNotBlank() && it != "." && it != ".." } ?: "certificate.pdf"
                    val file = File(dispatcher.context.cacheDir, name)
                    body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    file.absolutePath
                }
            } catch (e: IOException) {
                null
            }
        }
        certificate.value = DownloadCertificate(path)
    }
}
