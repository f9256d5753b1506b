package app.audioplayer

import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.google.android.material.slider.Slider

/**
 * Seeks the audio to the slider position when the user lets go of the slider.
 */
class AudioPlayerHolder(private val fragment: AudioPlayerFragment) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        fragment.isUserSeeking = true
    }

    override fun onStopTrackingTouch(slider: Slider) {
        fragment.isUserSeeking = false
        fragment.mediaController?.seekTo(slider.value.toLong())
    }
}
