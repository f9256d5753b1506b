/*
 * Runs a blurred-video job on the IO dispatcher and reports it through the view model's errors
 * value. That value first gets a loading state, then a success result carrying the Uri, or an
 * error result when the job returns null. The working file is deleted afterwards.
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

class VideoUriLoadCoroutine(private val viewModel: MediaListViewModel, private val file: File, private val sourceUri: String) {

    suspend fun load() {


        viewModel.errors.value = FeatureHandler.loadingState()

        val uri: Uri? = withContext(Dispatchers.IO) {
            BlurredVideoCoroutine(sourceUri, file).invoke()
        }

        // The preview handler's image branch reads this value and clears it after success or
        // error.
        viewModel.errors.value = if (uri == null) ApiResult(LoadState.ERROR, null, null, null) else ApiResult(LoadState.SUCCESS, uri, null, null)

        if (Timber.treeCount > 0) {
            Timber.d("story image: %s", uri.toString())
        }
        // The file is deleted after success and after failure, but not if the job throws.
        file.delete()


    }
}
