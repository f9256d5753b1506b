package app.clips.player

/** The clip player's progress as the clip page reads it: how much of the clip has played, in percent. */
class PlaybackState(@JvmField val percent: Int)
