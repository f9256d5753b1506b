/*
 * Shared singleton of an l subclass, constructed with argument 13.
 */
package app.ignore;

import org.slf4j.helpers.l;

public final class NumberValue extends l {
    public static final NumberValue INSTANCE = new NumberValue(13);

    public NumberValue(int i) {
        super(i);
    }
}
