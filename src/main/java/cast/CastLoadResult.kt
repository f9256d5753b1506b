package cast

/** Outcome of handing a lesson or post video to the Cast receiver. */
enum class CastLoadResult {
    SUCCESS,

    /** No Cast session is connected. */
    NO_SESSION,

    /** Neither the lesson nor the post carries a video. */
    NO_MEDIA,

    /** The receiver's media client refused the request. */
    ERROR
}
