/*
 * Read-only view of a time value: it formats to a Timestamp in a chosen format and reports a
 * label, epoch millis, offset, zone and enabled flag.
 */
package time.format;

import app.util4.Timestamp;
import app.util4.TimestampFormat;

import zone.Zone;

public interface TimeSource {
    Timestamp format(TimestampFormat timestampFormat);

    String getLabel();

    long getEpochMillis();

    int getOffset();

    Zone getZone();

    boolean isEnabled();
}
