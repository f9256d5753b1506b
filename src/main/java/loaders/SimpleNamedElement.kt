package loaders

import app.shop.HeaderUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/** Builds the app's String image loader: each URL is fetched as a GlideUrl with the Referer header. */
class SimpleNamedElement : ModelLoaderFactory<String, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> =
        HeaderUrlLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))

    override fun teardown() {}
}
