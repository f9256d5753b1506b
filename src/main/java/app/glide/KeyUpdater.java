/*
 * Callback that feeds an option's key bytes and value into a MessageDigest.
 */
package app.glide;

import java.security.MessageDigest;

public interface KeyUpdater {
    void update(byte[] keyBytes, Object obj, MessageDigest messageDigest);
}
