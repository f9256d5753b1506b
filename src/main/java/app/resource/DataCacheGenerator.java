/*
 * Looks on disk for a cached, transformed resource and starts loading it. For each source key of
 * the FetchRequest and each resource class the model can reach, it builds a CacheKey and asks the
 * disk cache for a file. It then tries the model loaders for that file until one yields LoadData
 * whose data class has a load path. That fetcher reports through onDataReady or onLoadFailed,
 * which forward to the LoaderContext tagged RESOURCE_DISK_CACHE.
 */
package app.resource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import app.glide.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderRegistry;
import com.bumptech.glide.provider.ModelToResourceClassCache;
import com.bumptech.glide.util.MultiClassKey;

public final class DataCacheGenerator implements DataGenerator, DataFetcher.DataCallback {
    public final LoaderContext callback;
    public File cacheFile;
    public CacheKey currentKey;
    public int fileIndex;
    public List fileLoaders;
    public final FetchRequest context;
    /**
     * Starts at -1 so the first increment selects resource class 0. With sourceIndex and
     * fileIndex, it keeps the position between startNext calls, so a later call resumes after the
     * last combination tried.
     */
    public int pathIndex = -1;
    public int sourceIndex;
    public Key sourceKey;
    public volatile ModelLoader.LoadData loadData;

    public DataCacheGenerator(FetchRequest fetchRequest, LoaderContext loaderContext) {
        this.context = fetchRequest;
        this.callback = loaderContext;
    }

    @Override
    public final boolean startNext() {
        List<Key> keys = this.context.getSourceKeys();
        // With no source keys nothing can have been cached, so there is nothing to try.
        if (keys.isEmpty()) {
            return false;
        }
        FetchRequest fetchRequest = this.context;
        Registry registry = fetchRequest.glideHolder.getGlideContext();
        Class<?> cls = fetchRequest.model.getClass();
        Class cls2 = fetchRequest.resourceClass;
        Class cls3 = fetchRequest.transcodeClass;
        ModelToResourceClassCache classCache = registry.modelToResourceClassCache;
        // Borrow the shared lookup key, or create a new one if it is currently taken.
        MultiClassKey andSet =
                (MultiClassKey) ((AtomicReference) classCache.resourceClassKeyRef).getAndSet(null);
        if (andSet == null) {
            andSet = new MultiClassKey(cls, cls2, cls3);
        } else {
            andSet.first = cls;
            andSet.second = cls2;
            andSet.third = cls3;
        }
        List list;
        // The cache map is read under its own lock. The borrowed key goes back to the shared
        // reference right after, so other callers can reuse it.
        synchronized ((ArrayMap) classCache.registeredResourceClassCache) {
            list = (List) ((ArrayMap) classCache.registeredResourceClassCache).get(andSet);
        }
        ((AtomicReference) classCache.resourceClassKeyRef).set(andSet);
        // Cache miss: collects, without duplicates, each resource class that some data class of
        // the model decodes to and that can then be transcoded to the transcode class.
        if (list == null) {
            ArrayList arrayList = new ArrayList();
            list = arrayList;
            ModelLoaderRegistry loaderRegistry = registry.modelLoaderRegistry;
            List dataClasses;
            synchronized (loaderRegistry) {
                dataClasses = loaderRegistry.multiModelLoaderFactory.getDataClasses(cls);
            }
            for (Class cls4 : (List<Class>) dataClasses) {
                for (Class cls5 : (List<Class>) registry.decoderRegistry.getResourceClasses(cls4, cls2)) {
                    if (!registry.transcoderRegistry.getTranscodeClasses(cls5, cls3).isEmpty()
                            && !arrayList.contains(cls5)) {
                        arrayList.add(cls5);
                    }
                }
            }
            ModelToResourceClassCache classCache2 = registry.modelToResourceClassCache;
            List unmodifiableList = Collections.unmodifiableList(list);
            // Stored under a new key because the shared key object is changed by later lookups.
            synchronized ((ArrayMap) classCache2.registeredResourceClassCache) {
                ((ArrayMap) classCache2.registeredResourceClassCache)
                        .put(new MultiClassKey(cls, cls2, cls3), unmodifiableList);
            }
        }
        // Finding no resource class is an error unless a File was requested. In that case it only
        // means this generator has nothing to offer.
        if (list.isEmpty()) {
            if (!File.class.equals(this.context.transcodeClass)) {
                throw new IllegalStateException(
                        "Failed to find any load path from "
                                + this.context.model.getClass()
                                + " to "
                                + this.context.transcodeClass);
            }
            return false;
        }
        while (true) {
            List list2 = this.fileLoaders;
            // Loaders remain for the current cache file. Stop at the first whose LoadData is
            // non-null and whose data class has a load path, and start its fetch with this object
            // as callback. If the remaining loaders all fail, false is returned even when
            // combinations are still untried.
            if (list2 != null && this.fileIndex < list2.size()) {
                this.loadData = null;
                boolean z = false;
                while (!z && this.fileIndex < this.fileLoaders.size()) {
                    ModelLoader modelLoader = (ModelLoader) this.fileLoaders.get(this.fileIndex++);
                    File file = this.cacheFile;
                    FetchRequest fetchRequest2 = this.context;
                    this.loadData =
                            modelLoader.buildLoadData(
                                    file,
                                    fetchRequest2.width,
                                    fetchRequest2.height,
                                    fetchRequest2.options
                            );
                    if (this.loadData != null && this.context.hasLoadPath(this.loadData.fetcher.getDataClass())
                            != null) {
                        this.loadData.fetcher.loadData(this.context.priority, this);
                        z = true;
                    }
                }
                return z;
            }
            // Moves to the next resource class, wrapping to the next source key. With 2 keys and 3
            // classes, pathIndex runs 0,1,2 for key 0, then again for key 1, and sourceIndex
            // reaching 2 returns false after 6 combinations.
            int i = this.pathIndex + 1;
            this.pathIndex = i;
            if (i >= list.size()) {
                int i2 = this.sourceIndex + 1;
                this.sourceIndex = i2;
                if (i2 >= keys.size()) {
                    return false;
                }
                this.pathIndex = 0;
            }
            Key key = (Key) keys.get(this.sourceIndex);
            Class cls6 = (Class) list.get(this.pathIndex);
            Transformation transformation = this.context.getTransformation(cls6);
            FetchRequest fetchRequest3 = this.context;
            // The disk cache key combines the source key, signature, target size, the
            // transformation for this resource class, the class itself and the options.
            this.currentKey = new CacheKey(
                    fetchRequest3.glideHolder.arrayPool,
                    key,
                    fetchRequest3.signature,
                    fetchRequest3.width,
                    fetchRequest3.height,
                    transformation,
                    cls6,
                    fetchRequest3.options);
            File file2 = fetchRequest3.diskCache.get().getFile(this.currentKey);
            this.cacheFile = file2;
            // On a miss, fileLoaders stays exhausted and the loop tries the next combination. On a
            // hit, fileIndex resets to walk this file's loaders.
            if (file2 != null) {
                this.sourceKey = key;
                this.fileLoaders = this.context.glideHolder.getGlideContext().getModelLoaders(file2);
                this.fileIndex = 0;
            }
        }
    }

    @Override
    public final void cancel() {
        // Copied to a local so the null check and cancel act on the same LoadData, even if
        // startNext replaces the field meanwhile.
        ModelLoader.LoadData loadData = this.loadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        this.callback.onDataFetcherFailed(
                this.currentKey,
                exc,
                this.loadData.fetcher,
                DataSource.RESOURCE_DISK_CACHE);
    }

    @Override
    public final void onDataReady(Object obj) {
        // sourceKey names the original source, while currentKey is the cache key of the file that
        // was read.
        this.callback.onDataFetcherReady(
                this.sourceKey,
                obj,
                this.loadData.fetcher,
                DataSource.RESOURCE_DISK_CACHE,
                this.currentKey);
    }
}
