/*
 * Names a setting by a non-empty key, with a default value and a KeyUpdater that writes it into
 * cache digests. Equality and hashing use the key alone, so two Options with equal keys but
 * different defaults are equal.
 */
package app.glide;

import android.text.TextUtils;

import endpoint.EndpointResolver;
import app.view.ViewInflater;

public final class Option {
    public static final EndpointResolver defaultUpdater = new EndpointResolver(7);
    /**
     * Filled lazily by Options from the key's UTF-8 bytes; volatile so other threads see the
     * cached array.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final KeyUpdater updater;

    public Option(String str, Object obj, KeyUpdater keyUpdater) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.value = obj;
        this.updater = keyUpdater;
    }

    public static Option of(Object obj, String str) {
        return new Option(str, obj, defaultUpdater);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return ViewInflater.appendTail(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
