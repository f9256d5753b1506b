/*
 * Immutable player state holding whether playback is running. Equality compares only the isPlaying
 * flag, so new PlayingState(true) equals any other PlayingState(true), and hashCode follows that
 * same flag.
 */
package app.player4;

public final class PlayingState extends PlayerState {
    public final boolean isPlaying;

    public PlayingState(boolean z) {
        this.isPlaying = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PlayingState) && this.isPlaying == ((PlayingState) obj).isPlaying;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isPlaying);
    }

    @Override
    public final String toString() {
        return "Playing(isPlaying=" + this.isPlaying + ")";
    }
}
