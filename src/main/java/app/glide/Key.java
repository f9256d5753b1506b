/*
 * Contract for values that feed a MessageDigest for disk caching and must define equals and
 * hashCode; UTF_8 is shared for turning strings into bytes.
 */
package app.glide;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();
}
