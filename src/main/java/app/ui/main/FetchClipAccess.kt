/*
 * Calls the clip-access API on the IO dispatcher and wraps the outcome in an ApiResult. Any
 * Throwable becomes an ERROR result with no body.
 */
package app.ui.main

import app.network.ApiResult
import app.network.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchClipAccess(viewModel: ViewModel2, clipId: String): ApiResult<Any?> = withContext(Dispatchers.IO) {
    try {
        ApiResult(LoadState.SUCCESS, viewModel.dataSource.api.getClipAccess(clipId), null, null)
    } catch (exception: Throwable) {
        ApiResult(LoadState.ERROR, null, null, null)
    }
}
