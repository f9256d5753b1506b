// Stand-in for com.ortiz.touchview.TouchImageView (MikeOrtiz TouchImageView, not served here): a plain ImageView with the members the PDF reader calls; no pinch zoom.
package com.ortiz.touchview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /** Smallest zoom allowed; the stand-in never zooms, so the current zoom stays at this value. */
    var minZoom: Float = 1.0f

    var currentZoom: Float = 1.0f
        private set

    /** Back to the whole page at the minimum zoom. */
    fun resetZoom() {
        currentZoom = minZoom
        invalidate()
    }
}
