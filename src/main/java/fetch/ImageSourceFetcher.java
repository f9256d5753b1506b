/*
 * Turns an image source into a ResourceLocation, choosing how to read obj by kind. Kind 0 reads a
 * Uri, 1 a File, 2 a SourcePath and 3 an Android resource id; any other kind reads a String.
 */
package fetch;

import imaging.ResourceLocation;
import imaging.OptionResolver;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import decoding.DecodeOptions;

import paths.SourcePath;

import java.io.File;

public final class ImageSourceFetcher {
    public final int kind;

    public ImageSourceFetcher(int i) {
        kind = i;
    }

    public final ResourceLocation load(Object obj, DecodeOptions decodeOptions) {
        switch (kind) {
            case 0:
                return OptionResolver.fromUrl(((Uri) obj).toString());
            case 1:
            case 2:
                // Cases 1 and 2 share one entry point, and this check splits them by the argument
                // type each one expects.
                if (kind == 1) {
                    String path = ((File) obj).getPath();
                    return OptionResolver.fromPath(path);
                }
                String path2 = ((SourcePath) obj).file.getPath();
                return OptionResolver.fromPath(path2);
            case 3:
                Context context = decodeOptions.context;
                int intValue = ((Number) obj).intValue();
                Resources resources;
                try {
                     resources = context.getResources();
                    // Unknown ids throw NotFoundException, so both a null entry name and the
                    // exception yield null instead of a location.
                    if (resources.getResourceEntryName(intValue) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException e) {
                    return null;
                }
                StringBuilder append = new StringBuilder("android.resource://").append(context.getPackageName()).append("/");
                return OptionResolver.fromUrl(append.append(intValue).toString());
            default:
                return OptionResolver.fromUrl((String) obj);
        }
    }
}
