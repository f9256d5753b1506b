package app.util

import android.view.View
import android.widget.ImageView
import app.util3.AppUtils

/** Stops this view's property animation and its view animation. */
fun View.cancelAnimations() {
    animate().cancel()
    clearAnimation()
}

/** Loads [url] into this view, centre-cropped, with [placeholder] while loading and on error. */
fun ImageView.loadImage(url: String, placeholder: Int? = null) {
    AppUtils.loadImage(this, url, placeholder = placeholder)
}
