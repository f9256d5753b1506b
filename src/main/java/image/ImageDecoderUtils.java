/*
 * Static one-line wrappers around platform calls. They set an ImageDecoder's memory policy or
 * allocator, set StaticLayout fallback line spacing, cast to ImageDecoder.Source, and build a
 * MediaSessionManager.RemoteUserInfo.
 */
package image;

import android.graphics.ImageDecoder;
import android.media.session.MediaSessionManager;
import android.text.StaticLayout;

public abstract class ImageDecoderUtils {

    public static void castToSource(Object object){
        // Throws ClassCastException when the object is not an ImageDecoder.Source.
        ImageDecoder.Source source = (ImageDecoder.Source) object;
    }

    public static void useDefaultMemoryPolicy(ImageDecoder builder){
        builder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void createRemoteUser(int pid, int uid, String packageName){
        // The constructor takes the arguments in a different order from this method, with
        // packageName first, then pid and uid.
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void useSoftwareAllocator(ImageDecoder builder){
        builder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void setLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean setFallback){
        builder.setUseLineSpacingFromFallbacks(setFallback);
    }

    public static void useHardwareAllocator(ImageDecoder builder){
        builder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
