/*
 * A player listener that, on each track change, logs every track group in the player's current
 * tracks with its type, then the format fields of each track in that group and whether the track
 * is supported.
 */
package app.player3

import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

class TrackLogger(
    private val player: ExoPlayer,
    private val trackSelector: DefaultTrackSelector
) : Player.Listener {

    override fun onTracksChanged(tracks: Tracks) {
        // Reads from the player instead of the tracks argument, and uses the selector's mapped
        // info only as a gate.
        val allTracks = player.currentTracks
        val trackInfo = trackSelector.currentMappedTrackInfo

        Log.d("ExoPlayerTracks", "---------------------- Available Tracks ----------------------")

        // Before the selector has mapped any tracks, only the header and this note are logged.
        if (trackInfo == null) {
            Log.d("ExoPlayerTracks", "No track info available")
            return
        }

        // The index logged as the renderer is the group's position in the groups list.
        allTracks.groups.forEachIndexed { rendererIndex, group ->
            val type = when (group.mediaTrackGroup.type) {
                C.TRACK_TYPE_AUDIO -> "Audio"
                C.TRACK_TYPE_VIDEO -> "Video"
                C.TRACK_TYPE_TEXT -> "Subtitles"
                C.TRACK_TYPE_METADATA -> "Metadata"
                C.TRACK_TYPE_CAMERA_MOTION -> "Camera Motion"
                C.TRACK_TYPE_UNKNOWN -> "Unknown"
                C.TRACK_TYPE_NONE -> "None"
                else -> "Other"
            }

            Log.d("ExoPlayerTracks", "Renderer $rendererIndex - Type: $type")

            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                // Format fields that a track does not set, such as sample rate on video, are
                // logged as null or as Format.NO_VALUE (-1).
                val supported = group.isTrackSupported(i)
                Log.d(
                    "ExoPlayerTracks",
                    "  Track $i: " +
                            "MimeType=${format.sampleMimeType}, " +
                            "Bitrate=${format.bitrate}, " +
                            "Width=${format.width}, " +
                            "Height=${format.height}, " +
                            "SampleRate=${format.sampleRate}, " +
                            "Channels=${format.channelCount}, " +
                            "Language=${format.language}, " +
                            "Supported=$supported"
                )
            }
        }
    }
}
