/*
 * ValueStore that also accepts writing a value under a key.
 */
package app.http.values;

public interface MutableValueStore extends ValueStore {
    void store(ValueKey key, Object value);
}
