/*
 * A bounded cache of Resource items, each weighted by its getSize value; a null item weighs 1.
 */
package app.credentials.init;

import cache.BoundedCache;

import app.resource.Resource;
import app.resource.ResourceListener;

public final class ImageLruCache extends BoundedCache {
   public ResourceListener listener;

   public ImageLruCache(long maxSize) {
      super(maxSize);
   }

   @Override
   public final int sizeOf(Object item) {
      Resource resource = (Resource) item;
      int size;
      if (resource == null) {
         size = 1;
      } else {
         size = resource.getSize();
      }

      return size;
   }

   /**
    * An evicted non-null resource is handed to the listener's callback via setResource with true;
    * nothing happens while listener is unset.
    */
   @Override
   public final void onItemEvicted(Object key, Object item) {
      Resource resource = (Resource) item;
      ResourceListener listener = this.listener;
      if (listener != null && resource != null) {
         listener.callback.setResource(resource, true);
      }

   }
}
