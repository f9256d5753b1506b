package app.story.title

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.LessonRepository
import certificate.CertificateItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The user's certificates. Setting [loading] to true loads them (it goes back to false when the
 * load ends); [certificates] holds the latest list, empty when the load failed.
 */
class CertificatesViewModel(val repository: LessonRepository, val context: Context) : ViewModel() {

    val certificates = MutableStateFlow<List<CertificateItem>>(emptyList())

    val loading = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            loading.collect { requested ->
                if (!requested) return@collect
                certificates.value = try {
                    val response = repository.api.getCertificates()
                    if (response.isSuccessful) response.body() ?: emptyList() else emptyList()
                } catch (e: Exception) {
                    emptyList()
                }
                loading.value = false
            }
        }
    }

    /**
     * Hands the certificate PDF at [url] to the system download manager, which saves it in the
     * public Downloads folder as certificate_[uuid].pdf and notifies the user when it is done.
     */
    fun download(url: String, uuid: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle("certificate_$uuid.pdf")
            .setMimeType("application/pdf")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "certificate_$uuid.pdf")
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
    }
}
