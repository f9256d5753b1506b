package images

import android.widget.ImageView
import app.util3.AppUtils

/**
 * Loads [url] into this view; a null [scaleType] keeps the view's own. [placeholder] shows while
 * loading and when the load fails.
 */
fun ImageView.loadUrl(url: String, scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP, placeholder: Int? = null) {
    AppUtils.loadImage(this, url, scaleType, placeholder = placeholder)
}
