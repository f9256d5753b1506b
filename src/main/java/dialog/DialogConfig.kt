package dialog

import android.app.Activity

/**
 * Holds the activity a zoom overlay is drawn over (the image zoom of ImageZoomDragListener adds
 * its views to this activity's decor view). kind and flag are the values the callers pass
 * (6, false).
 */
class DialogConfig(val kind: Int, val flag: Boolean) {
    var activity: Activity? = null

    /** Same as [activity]. */
    var application: Activity?
        get() = activity
        set(value) {
            activity = value
        }
}
