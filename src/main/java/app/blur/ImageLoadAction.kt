/*
 * Loads a Uri into an ImageView through Coil's singleton loader, using a video-frame decoder
 * factory and a listener bound to a shared Boolean state. The request is enqueued, so loading
 * continues after invoke returns.
 */
package app.blur

import androidx.compose.runtime.MutableState
import coil3.ImageLoader as v_2
import coil3.SingletonImageLoader as x_2
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget
import android.content.Context
import android.net.Uri
import android.widget.ImageView

/**
 * Mode 0 creates a center-cropped [ImageView] from a context and loads [uri] into it;
 * any other mode loads [uri] into the given [ImageView].
 */
class ImageLoadAction(
    val uri: Uri,
    val state: MutableState<Boolean>,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                // An argument that is not a Context throws ClassCastException here.
                val context = arg as Context
                val view = ImageView(context)
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                val data = uri.toString()
                // Loader and request use the view's context. For a view just built from context,
                // this is that same context.
                val imageLoader = x_2.get(view.context)
                val builder = ImageRequest.Builder(view.context)
                builder.data(data)
                builder.target(ImageViewTarget(view))
                builder.decoderFactory(ImageResultMapper(1))
                // state fills two parameters, next to the view and the branch's mode: 1 here and 0
                // below.
                builder.listener(BlurCompletionCallback(state, view, state, 1))
                val request = builder.build()
                (imageLoader as v_2).enqueue(request)
                // The view is returned at once, before the image has loaded.
                view
            }
            else -> {
                // Here the caller owns the view; the branch only starts a load and returns Unit.
                val view = arg as ImageView
                val data = uri.toString()
                val imageLoader = x_2.get(view.context)
                val builder = ImageRequest.Builder(view.context)
                builder.data(data)
                builder.target(ImageViewTarget(view))
                builder.decoderFactory(ImageResultMapper(0))
                builder.listener(BlurCompletionCallback(state, view, state, 0))
                val request = builder.build()
                (imageLoader as v_2).enqueue(request)
                Unit
            }
        }
    }
}
