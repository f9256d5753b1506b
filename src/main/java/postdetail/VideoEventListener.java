package postdetail;

import app.lessondetail.ChatAiListener;
import app.lessondetail.PlaybackListener;

/**
 * The post screen's view of its child player: the player fragments call the parent through
 * PlaybackListener and ChatAiListener, and each of those callbacks reaches the screen's own
 * handler here (enter/exit fullscreen, pause, end, speed, caption, back, picture-in-picture,
 * progress, help, settings, replay). Callbacks the post screen has no use for do nothing.
 */
public interface VideoEventListener extends PlaybackListener, ChatAiListener {
    void onBackClicked();

    void onHelpClicked();

    void onCaptionSelected(String caption);

    void onSettingsClicked(String selectedQuality, String selectedCaption, float speed);

    void onPlayerReady();

    void onPlaybackEnded();

    void onSpeedSelected(float speed);

    void onEnterFullscreenClicked();

    void onPlaybackPaused();

    void onPlaybackResumed();

    void onPlayerError();

    void onPlaybackStateChanged(int position, int duration, boolean autoPlay);

    void onControlsShown();

    void onControlsHidden();

    void onExitFullscreenClicked();

    void onPipClicked();

    void onVideoShareClicked();

    void onReplayClicked();

    void onPlaybackStopped();

    @Override
    default void onBookmark() {
        onEnterFullscreenClicked();
    }

    @Override
    default void onShare() {
        onExitFullscreenClicked();
    }

    @Override
    default void onClose() {
        onPlaybackPaused();
    }

    @Override
    default void onPlay() {
        onPlaybackEnded();
    }

    @Override
    default void onDismiss() {
        onPlaybackResumed();
    }

    @Override
    default void onProgress(float progress) {
        onSpeedSelected(progress);
    }

    @Override
    default void onQualitySelected(String quality) {
        onCaptionSelected(quality);
    }

    @Override
    default void onPlayerPause() {
        onBackClicked();
    }

    @Override
    default void onDownload() {
        onPipClicked();
    }

    @Override
    default void onSeek(int from, int to, boolean fromUser) {
        onPlaybackStateChanged(from, to, fromUser);
    }

    @Override
    default void onReplay() {
        onReplayClicked();
    }

    @Override
    default void onChatOpened() {
        onHelpClicked();
    }

    @Override
    default void onChatMessage(String text, String extra, float value) {
        onSettingsClicked(text, extra, value);
    }

    @Override
    default void onChatClosed() {
    }

    @Override
    default void onNext() {
    }

    @Override
    default void onNote() {
    }

    @Override
    default void onQuizStart() {
    }

    @Override
    default void onRestart() {
    }
}
