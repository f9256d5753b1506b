/*
 * Immutable player state carrying a playback progress value. Equality, hashCode and toString
 * depend only on that long, so two ProgressState(5000) instances are equal.
 */
package app.player4;

public final class ProgressState extends PlayerState {
    public final long progress;

    public ProgressState(long j) {
        this.progress = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ProgressState) && this.progress == ((ProgressState) obj).progress;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "Progress(progress=" + this.progress + ")";
    }
}
