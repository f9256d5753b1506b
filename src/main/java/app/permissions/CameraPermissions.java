/*
 * Chooses the runtime permissions that camera capture needs, based on the device SDK level, once
 * at class load. Levels above 29 get camera and audio. Level 29 and below also get write access to
 * external storage.
 */
package app.permissions;

import android.os.Build;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CameraPermissions {
    public static final List<String> requiredPermissions;

    static {
        int i = Build.VERSION.SDK_INT;
        if (i >= 33) {
            requiredPermissions = CollectionsKt.listOf(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
        } else if (i > 29) {
            requiredPermissions = CollectionsKt.listOf(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
        } else {
            requiredPermissions = CollectionsKt.listOf(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"});
        }
    }
}
