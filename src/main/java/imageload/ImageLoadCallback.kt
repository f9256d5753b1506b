package imageload

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

/** Outcome of an image load (app.blur.BlurCompletionCallback implements it): Coil's request listener reduced to success and error. */
interface ImageLoadCallback : ImageRequest.Listener {
    fun onSuccess()

    fun onError()

    override fun onSuccess(request: ImageRequest, result: SuccessResult) = onSuccess()

    override fun onError(request: ImageRequest, result: ErrorResult) = onError()
}
