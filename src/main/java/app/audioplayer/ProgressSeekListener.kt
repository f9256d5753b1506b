package app.audioplayer

import android.widget.SeekBar
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

/**
 * Seeks the audio when the user moves the seek bar; changes made by the player itself are ignored.
 */
class ProgressSeekListener(private val fragment: AudioPlayerFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            fragment.mediaController?.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
