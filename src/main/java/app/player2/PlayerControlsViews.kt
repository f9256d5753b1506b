package app.player2

import android.widget.ImageView
import app.ui.binding2.CardItemBinding

/**
 * Named views of the player controls (CardItemBinding variant 0, nine ImageViews in layout
 * order): the fourth image is the play/pause button (VideoPlayerFragment wires it to the play
 * toggle, PlayerControlsClickListener kind 2) and the ninth the settings button (kind 6, quality,
 * subtitle and speed).
 */
val CardItemBinding.playPauseButton: ImageView
    get() = titleView as ImageView

val CardItemBinding.settingsButton: ImageView
    get() = overlayView as ImageView
