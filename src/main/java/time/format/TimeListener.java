/*
 * TimeWriter that can also record key-value string entries through putEntry.
 */
package time.format;

public interface TimeListener extends TimeWriter {
    void putEntry(String key, String value);
}
