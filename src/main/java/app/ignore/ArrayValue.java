/*
 * Single shared instance of an l subclass, built with argument 13.
 */
package app.ignore;

import org.slf4j.helpers.l;

public final class ArrayValue extends l {
    public static final ArrayValue INSTANCE = new ArrayValue(13);

    public ArrayValue(int i) {
        super(i);
    }
}
