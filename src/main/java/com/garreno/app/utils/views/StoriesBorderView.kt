package com.garreno.app.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.garreno.app.R
import app.util3.AppUtils

class StoriesBorderView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is rebuilt on every draw so it follows the current width and height instead of
        // adding to earlier shapes.
        clipPath.reset()

        // Set the border rounded corners using clipPath addRoundRect()
        clipPath.addRoundRect(
            0F,
            0F,
            width.toFloat(),
            height.toFloat(),
            AppUtils.dpToPx(30).toFloat(),
            AppUtils.dpToPx(30).toFloat(),
            Path.Direction.CW
        )
        // The inverse fill makes the clip the area outside the rounded rect. That rect's corner
        // radius is dpToPx(30) on both axes.
        clipPath.fillType = Path.FillType.INVERSE_EVEN_ODD // Use inverse even-odd fill rule

        // Clip the canvas with the defined clipPath
        canvas.clipPath(clipPath)

        // Fill the area outside the rounded rect, leaving the center untouched
        canvas.drawColor(ContextCompat.getColor(context, android.R.color.transparent))
    }
}
