/*
 * Immutable player state recording a duration once ready. Instances are equal when their durations
 * match, and hashCode uses Long.hashCode of that same value, consistent with equals.
 */
package app.player4;

public final class ReadyState extends PlayerState {
    public final long duration;

    public ReadyState(long j) {
        this.duration = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ReadyState) && this.duration == ((ReadyState) obj).duration;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.duration);
    }

    @Override
    public final String toString() {
        return "Ready(duration=" + this.duration + ")";
    }
}
