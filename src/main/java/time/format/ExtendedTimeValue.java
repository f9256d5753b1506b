/*
 * TimeSource that also reports a nullable Integer count and can be reset.
 */
package time.format;

public interface ExtendedTimeValue extends TimeSource {
    Integer count();

    void reset();
}
