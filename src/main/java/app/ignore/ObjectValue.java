/*
 * Single instance of this l subclass, created with constructor argument 13.
 */
package app.ignore;

import org.slf4j.helpers.l;

public final class ObjectValue extends l {
    public static final ObjectValue INSTANCE = new ObjectValue(13);

    public ObjectValue(int i) {
        super(i);
    }
}
