/*
 * Read contract for values addressed by ValueKey: lookup, key set, membership and emptiness.
 */
package app.http.values;

import java.util.Set;

public interface ValueStore {
    Object lookup(ValueKey key);

    Set keys();

    boolean hasEntry(ValueKey key);

    boolean isEmpty();
}
