package com.garreno.app.ui.cast

/** Outcome of casting through one of the chooser's methods. */
enum class CastResult {
    SUCCESS,

    /** No Cast session took the media: the user leaves the chooser to watch another way. */
    FAILED_USE_FALLBACK_METHOD,

    /** Neither the lesson nor the post carries media to cast. */
    FAILED_UNTITLED_METHOD,
}

/** How a cast method was set up and which button chose it (sent with the analytics event). */
object CastPreset {
    enum class Setup {
        RESOLVER_DRM_PLAYER,
        SAMPLE_DRM_PLAYER,
    }

    enum class Analytics {
        RESOLVER_ALERT,
        SAMPLE_STAGEFRIGHT,
        OLD_PRESET_METHOD,
        FFMPEG_PRESET,
    }
}

/** The video quality a cast method asks the receiver for. */
enum class VideoPresetCast {
    HIGHQ,
}

/** The item the chooser leaves with after a failed cast; an empty one carries nothing to play. */
class EpisodeEntity

/**
 * Stream of the sample method. This app casts its own lesson and post streams through its
 * receiver and configures no fixed sample stream, so the sample method casts the lesson or post
 * the chooser was opened for.
 */
const val PRESET_SAMPLE_STREAM_LINK_DRM = ""
