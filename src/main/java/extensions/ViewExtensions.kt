package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import app.util3.AppUtils

/** This many dp in pixels, with the system density. */
fun Int.dp(): Int = AppUtils.dpToPx(this)

/** Width of the activity's display in pixels. */
fun Activity.screenWidth(): Int = resources.displayMetrics.widthPixels

/** False when the context belongs to an activity that is finishing or destroyed, so Glide must not start a load. */
fun Context.isValidForGlide(): Boolean {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return !context.isDestroyed && !context.isFinishing
        context = context.baseContext
    }
    return true
}

/** Loads [url] into this view, centre-cropped, with [placeholder] shown while loading and on error. */
fun ImageView.loadImage(url: String, placeholder: Int? = null) {
    AppUtils.loadImage(this, url, placeholder = placeholder)
}
