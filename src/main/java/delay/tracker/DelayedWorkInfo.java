/*
 * Immutable pair of an integer id and a delay in milliseconds.
 */
package delay.tracker;

public final class DelayedWorkInfo {
    public final int id;
    public final long delayMillis;

    public DelayedWorkInfo(int id, long delayMillis) {
        this.id = id;
        this.delayMillis = delayMillis;
    }
}
