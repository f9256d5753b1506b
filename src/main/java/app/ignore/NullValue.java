/*
 * One shared instance of this l subclass, built with argument 13.
 */
package app.ignore;

import org.slf4j.helpers.l;

public final class NullValue extends l {
    public static final NullValue INSTANCE = new NullValue(13);

    public NullValue(int i) {
        super(i);
    }
}
