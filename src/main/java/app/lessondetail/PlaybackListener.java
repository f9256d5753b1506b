package app.lessondetail;

/**
 * Player control callbacks. onSeek reports both endpoints and a fromUser flag.
 */
public interface PlaybackListener {
    void onBookmark();

    void onClose();

    void onDismiss();

    void onDownload();

    void onNext();

    void onNote();

    void onPlayerPause();

    void onPlay();

    /** A live stream started playing; hosts without a live mode ignore it. */
    default void onPlayingLive() {
    }

    void onReplay();

    void onProgress(float progress);

    void onQualitySelected(String quality);

    void onQuizStart();

    void onRestart();

    void onSeek(int from, int to, boolean fromUser);

    void onShare();
}
