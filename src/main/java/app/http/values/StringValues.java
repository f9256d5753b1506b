/*
 * Read-only contract for named values: name sets, lookup of one or all values per name, blank and
 * empty checks, and iteration through a two-argument callback.
 */
package app.http.values;

import java.util.List;
import java.util.Set;

import functions.TwoArgFunction;

public interface StringValues {
    Set getNameSet();

    boolean isBlank();

    List getAll(String name);

    boolean contains(String name);

    void forEachValue(TwoArgFunction action);

    Object get(String name);

    boolean isEmpty();

    Set names();
}
