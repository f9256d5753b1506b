/*
 * Declares File lookup by Key and callback-based file loading.
 */
package app.credentials.init;

import java.io.File;

import app.glide.Key;
import loader.DataCallback;

public interface ImageFileSource {
   File fileFor(Key key);

   void loadFile(Key key, DataCallback callback);
}
