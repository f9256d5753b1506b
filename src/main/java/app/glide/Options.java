/*
 * Holds chosen Option values in an OptionsMap and serves as a cache Key. getValue falls back to an
 * Option's own default when no value is set. updateDiskCacheKey feeds every entry, in map index
 * order, through its Option's KeyUpdater.
 */
package app.glide;

import java.security.MessageDigest;

import app.collection.IndexedMap;
import app.options.OptionsMap;

public final class Options implements Key {
    public final OptionsMap values = new OptionsMap(0);

    @Override // app.glide.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            IndexedMap map = this.values;
            if (i < map.size) {
                Option option = (Option) map.keyAt(i);
                Object value = this.values.valueAt(i);
                KeyUpdater keyUpdater = option.updater;
                // The key's bytes are computed once and cached on the Option itself, so they are
                // shared by every Options that uses that Option.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Key.UTF_8);
                }
                keyUpdater.update(option.keyBytes, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public final Object getValue(Option option) {
        IndexedMap map = this.values;
        // A key stored with a null value still wins over the default, because containsKey is
        // checked rather than the result of get.
        return map.containsKey(option) ? map.get(option) : option.value;
    }

    @Override // app.glide.Key
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override // app.glide.Key
    public final int hashCode() {
        return this.values.hashCode();
    }

    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
