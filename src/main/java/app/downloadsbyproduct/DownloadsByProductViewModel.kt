package app.downloadsbyproduct

import androidx.lifecycle.ViewModel
import app.data.RemoteSource

/**
 * View model registered for the downloads-by-product screen (ModuleFactories 18), over the backend
 * source; the screen itself reads the downloads through downloads.DownloadsViewModel.
 */
class DownloadsByProductViewModel(val remoteSource: RemoteSource) : ViewModel()
