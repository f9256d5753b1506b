/*
 * Adapts a Glide loader that takes GlideUrl models so it can load plain string URLs. Each string
 * is wrapped in a GlideUrl that carries a fixed Referer header before it is handed to the
 * delegate, whose load data is returned unchanged.
 */
package app.shop

import android.text.TextUtils
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData

class HeaderUrlLoader<Data>(private val delegate: ModelLoader<GlideUrl, Data>) :
    ModelLoader<String, Data> {

    /**
     * Built once per loader and shared by every request it makes.
     */
    private val headers: LazyHeaders =
        LazyHeaders.Builder().addHeader("Referer", "https://shop.example").build()

    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): LoadData<Data>? {
        // An empty string produces no load data, so Glide has nothing to fetch.
        if (TextUtils.isEmpty(model.toString()))
            return null;

        val urlObserver = GlideUrl(model.toString(), headers);

        val otherUrlKeys: List<String> = emptyList()
        val originalLoadData = delegate.buildLoadData(urlObserver, width, height, options)
        if (originalLoadData == null || otherUrlKeys.isEmpty()) {
            return originalLoadData
        } else {
            val altKeys: MutableList<Key> = ArrayList<Key>(otherUrlKeys.size)
            for (altUrl in otherUrlKeys) {
                altKeys.add(GlideUrl(altUrl))
            }
            return LoadData(originalLoadData.sourceKey, altKeys, originalLoadData.fetcher)
        }
    }

    /**
     * Claims every string; emptiness is checked only when load data is built.
     */
    override fun handles(model: String): Boolean {
        return true
    }
}
