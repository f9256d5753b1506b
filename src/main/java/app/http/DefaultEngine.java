/*
 * Single shared ProxyConfig subclass instance, created when the class is loaded.
 */
package app.http;

public final class DefaultEngine extends ProxyConfig {
    public static final DefaultEngine INSTANCE = new DefaultEngine();
}
