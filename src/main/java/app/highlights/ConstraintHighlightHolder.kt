/*
 * Binds one highlight row whose root the adapter casts to ConstraintLayout, and carries a
 * per-holder blink animation that the adapter starts on attach and ends through stopBlink.
 */
package app.highlights

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import databinding.HighlightBinding

class ConstraintHighlightHolder(
    val adapter: HighlightAdapter,
    val binding: HighlightBinding
): RecyclerView.ViewHolder(binding.root){
    // Blinking effect for the first button
    val blinkAnimation: Animation by lazy {
        // Alpha goes from 1 to 0 in 500 ms and then reverses, so each full blink lasts 1000 ms;
        // the animation is built on first use.
        AlphaAnimation(1.0f, 0.0f).apply {
            duration = 500
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    companion object {
        @JvmStatic
        fun stopBlink(holder: ConstraintHighlightHolder){
            holder.binding.firstButton.animation?.cancel()
            holder.binding.firstButton.clearAnimation()
            holder.blinkAnimation.cancel()
        }
    }
}
