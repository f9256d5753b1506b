package app.player3

/** One reading of PlaybackProgressTracker: the position in ms and how much of the media has played, in percent. */
class ProgressInfo(val position: Long, val percent: Int)
