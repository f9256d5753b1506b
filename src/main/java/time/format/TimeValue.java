/*
 * Subtype of TimeSource that adds no methods of its own.
 */
package time.format;

public interface TimeValue extends TimeSource {
}
