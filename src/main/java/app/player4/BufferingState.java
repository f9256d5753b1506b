/*
 * Immutable player state carrying a buffering progress value. Two instances are equal exactly when
 * their progress values match, and hashCode and toString come from that same value.
 */
package app.player4;

public final class BufferingState extends PlayerState {
    public final long progress;

    public BufferingState(long j) {
        this.progress = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BufferingState) && this.progress == ((BufferingState) obj).progress;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "Buffering(progress=" + this.progress + ")";
    }
}
