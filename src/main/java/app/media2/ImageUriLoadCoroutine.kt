/*
 * Runs a video trim on the IO dispatcher and reports it through the view model's loading value.
 * That value first gets a loading state, then a success result carrying the trimmed Uri, or an
 * error result when the trim returns null. The working file is deleted after the result is posted.
 */
package app.media2

import android.net.Uri
import app.loader.FeatureHandler
import app.network.ApiResult
import app.network.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

class ImageUriLoadCoroutine(private val viewModel: MediaListViewModel, private val file: File, private val sourceUri: String) {

    suspend fun load() {


        viewModel.loading.value = FeatureHandler.loadingState()

        val uri: Uri? = withContext(Dispatchers.IO) {
            TrimVideoCoroutine(sourceUri, file).invoke()
        }

        // A null Uri is the only failure signal. The result's three remaining fields stay null in
        // both cases.
        viewModel.loading.value = if (uri == null) ApiResult(LoadState.ERROR, null, null, null) else ApiResult(LoadState.SUCCESS, uri, null, null)
        if (Timber.treeCount > 0) {
            Timber.d("trimmed video: %s", uri.toString())
        }
        // The file is deleted after success and after failure alike. It is not deleted if the trim
        // throws, because that skips this line.
        file.delete()


    }
}
