/*
 * Read access for a delegated property: getValue receives the owning object and the property being
 * read.
 */
package delegate;

import kotlin.reflect.KProperty;

public interface PropertyDelegate {

    public abstract Object getValue(Object thisRef, KProperty property);
}
