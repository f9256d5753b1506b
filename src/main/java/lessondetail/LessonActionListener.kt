package lessondetail

import app.lessondetail.ChatAiListener
import app.lessondetail.PlaybackListener

/**
 * What the lesson screen's media children (video, audio, web and file/html players) report to it.
 * The players call the host through [PlaybackListener] and [ChatAiListener]; each of those
 * callbacks is handed on here to the lesson screen's own handler of the same event.
 */
interface LessonActionListener : PlaybackListener, ChatAiListener {
    /** Playback position as a percentage and in seconds, with whether the player is playing. */
    fun onProgress(percentage: Int, currentTime: Int, isPlaying: Boolean)
    fun onSpeedChanged(speed: Float)
    fun onCaptionSelected(codeLang: String?)
    fun onFullscreenRequested()
    fun onExitFullscreen()
    /** The viewer has watched enough (80%) for the lesson to count as seen. */
    fun onLessonCompleted()
    fun onPlaybackEnded()
    fun onPlayerClosed()
    fun onBackClicked()
    fun onLessonFinished()
    /** Picture-in-picture. */
    fun onExpandPlayer()
    fun onSettingsClicked(curQuality: String, curCaption: String, curSpeed: Float)
    fun onVideoHelpClicked()
    fun onPlayerReady()
    fun onPlayerError()
    fun onOpenHtml()
    fun onOpenFile()

    override fun onSeek(from: Int, to: Int, fromUser: Boolean) = onProgress(from, to, fromUser)
    override fun onProgress(progress: Float) = onSpeedChanged(progress)
    override fun onQualitySelected(quality: String?) = onCaptionSelected(quality)
    override fun onBookmark() = onFullscreenRequested()
    override fun onShare() = onExitFullscreen()
    override fun onNote() = onLessonCompleted()
    /** The player ran to the end of the lesson's media: the lesson is finished (the next one follows when automatic). */
    override fun onPlay() = onLessonFinished()
    override fun onClose() = onPlayerClosed()
    override fun onPlayerPause() = onBackClicked()
    override fun onNext() = onLessonFinished()
    override fun onDownload() = onExpandPlayer()
    override fun onChatMessage(text: String?, extra: String?, value: Float) =
        onSettingsClicked(text.orEmpty(), extra.orEmpty(), value)
    override fun onChatOpened() = onVideoHelpClicked()
    /** The video player reports a playback error this way. */
    override fun onRestart() = onPlayerError()

    // No lesson-screen handler exists for these player events.
    override fun onDismiss() {}
    override fun onReplay() {}
    override fun onQuizStart() {}
    override fun onChatClosed() {}
}
