/*
 * Sink that accepts either plain text or an Element value.
 */
package time.format;

public interface TimeWriter {
    void writeText(String text);

    void writeValue(Element element);
}
