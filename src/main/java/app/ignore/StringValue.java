/*
 * One reusable instance of an l subclass, built with argument 13.
 */
package app.ignore;

import org.slf4j.helpers.l;

public final class StringValue extends l {
    public static final StringValue INSTANCE = new StringValue(13);

    public StringValue(int i) {
        super(i);
    }
}
