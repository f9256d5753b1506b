/*
 * Exposes one shared instance, created once at class load with the value 3 passed to its
 * superclass.
 */
package profile;

public final class FallbackLogger extends org.slf4j.helpers.l {
    public static final FallbackLogger instance;

    static {
        FallbackLogger logger = new FallbackLogger(3);
        instance = logger;
    }

    public FallbackLogger(int value) {
        super(value);
    }
}
