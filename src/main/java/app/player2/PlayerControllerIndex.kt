package app.player2

import app.player4.PlayerController

/**
 * Keeps the controller's player on the item the fragment's media controller shows: when its
 * current item index differs from [index], it moves to the start of that item. An index outside
 * the playlist, or no player, changes nothing.
 */
fun PlayerController.setCurrentIndex(index: Int) {
    val current = player ?: return
    if (index in 0 until current.mediaItemCount && current.currentMediaItemIndex != index) {
        current.seekToDefaultPosition(index)
    }
}
