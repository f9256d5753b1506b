package tasks

import android.graphics.Shader
import android.os.Build
import android.view.View
import app.blur.BlurEffects

/** Work posted to a view's message queue; kind 18 blurs the view once its image is set (BlurCompletionCallback). */
class ViewTask(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            18 -> if (Build.VERSION.SDK_INT >= 31) view.setRenderEffect(BlurEffects.createBlurEffect(Shader.TileMode.CLAMP))
        }
    }
}
