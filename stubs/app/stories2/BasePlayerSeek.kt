// Stand-in for R8's W2.f_2.U0, BasePlayer's seek within the current media item (command 5,
// COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM), which BasePlayer.seekTo(positionMs) runs.
package app.stories2

import androidx.media3.common.BasePlayer

fun BasePlayer.U0(command: Int, positionMs: Long) = seekTo(positionMs)
