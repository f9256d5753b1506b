package images

import android.widget.ImageView
import app.util3.AppUtils

/** Loads [url] into this view (center-crop), showing [imgPlc] while loading and when it fails. */
fun ImageView.loadImage(url: String, imgPlc: Int? = null) {
    AppUtils.loadImage(this, url, ImageView.ScaleType.CENTER_CROP, imgPlc)
}
