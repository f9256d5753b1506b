package adapters

import android.content.res.Resources
import app.home.ContentAdapter
import callbacks.SinglePostCallback

/** A list of lesson cards, sized for the screen width; taps go to [callback]. */
fun SinglePostAdapter(callback: SinglePostCallback): ContentAdapter =
    ContentAdapter(callback, Resources.getSystem().displayMetrics.widthPixels)
