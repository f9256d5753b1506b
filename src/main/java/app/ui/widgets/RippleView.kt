package app.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.view.View
import com.garreno.app.utils.views.RippleBackground

/**
 * One ring of a RippleBackground (written from its caller): a circle filling the view, drawn with the parent's paint and
 * inset by its stroke width; the parent's animators scale and fade it.
 */
class RippleView(private val background: RippleBackground, context: Context) : View(context) {
    init {
        visibility = INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        val radius = Math.min(width, height) / 2f
        canvas.drawCircle(radius, radius, radius - background.rippleStrokeWidth, background.paint)
    }
}
