/*
 * Single shared l subclass instance, created once with argument 13.
 */
package app.ignore;

import org.slf4j.helpers.l;

public final class EndValue extends l {
    public static final EndValue INSTANCE = new EndValue(13);

    public EndValue(int i) {
        super(i);
    }
}
