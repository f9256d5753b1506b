/*
 * TimeWriter that also receives values keyed by FieldDescriptor (items with an Element, flags,
 * ints and text) and a final finish call.
 */
package time.format;

public interface TimeWriterCallbacks extends TimeWriter {
    void finish();

    void onItem(FieldDescriptor descriptor, Element element);

    void setFlag(FieldDescriptor descriptor, boolean value);

    void setInt(FieldDescriptor descriptor, int value);

    void setText(FieldDescriptor descriptor, String value);
}
