/*
 * TimeWriter that can create a TimeWriterCallbacks for a given DateTimeBuilder.
 */
package time.format;

public interface TimeWriterFactory extends TimeWriter {
    TimeWriterCallbacks createWriter(DateTimeBuilder dateTimeBuilder);
}
