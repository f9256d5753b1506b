/*
 * A FrameLayout that holds one inflated image frame and lets the user cycle a story duration
 * through 24, 48 and 72 by tapping it. Each tap moves the stored code string forward, swaps the
 * icon through setSelected and plays a short scale pulse. Callers read the choice as an Int
 * through selectedDuration.
 */
package com.garreno.app.ui.stories.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garreno.app.R
import app.ui.binding2.FrameImageBinding

class StoriesDurationButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: FrameImageBinding

    /**
     * Starts at "24"; any value other than "48" or "72" counts as 24, both in the tap cycle and in
     * selectedDuration.
     */
    private var durationCode: String = "24"

    init {
        // Inflated with attachToParent false and then added by hand, so the binding root sits
        // directly inside this layout.
        binding = FrameImageBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        binding.frame.setOnClickListener {
            // Cycles 24 -> 48 -> 72 -> 24
            val next = when (durationCode) {
                "24" -> "48"
                "48" -> "72"
                else -> "24"
            }
            setSelected(next)
            binding.imageView.animate()
                .setDuration(150L)
                .scaleX(1.15f)
                .scaleY(1.15f)
                .withEndAction {
                    // Started from withEndAction, so the icon shrinks back only after the 150 ms
                    // enlargement ends, for a pulse of about 300 ms in total.
                    binding.imageView.animate()
                        .setDuration(150L)
                        .scaleY(1.0f)
                        .scaleX(1.0f)
                        .start()
                }
                .start()
        }
    }

    val selectedDuration: Int
        get() = when (durationCode) {
            "48" -> 48
            "72" -> 72
            else -> 24
        }

    private fun setSelected(value: String) {
        durationCode = value
        // A value outside the three codes still updates durationCode but leaves the current icon
        // as it was.
        when (value) {
            "24" -> binding.imageView.setImageResource(R.drawable.ic_stories_duration_24)
            "48" -> binding.imageView.setImageResource(R.drawable.ic_stories_duration_48)
            "72" -> binding.imageView.setImageResource(R.drawable.ic_stories_duration_72)
        }
    }
}
