/*
 * Checks that Glide, once the app has started, turns a backend image URL into a GlideUrl key that
 * keeps the URL unchanged and carries the shop's Referer header.
 */
package com.garreno.app.utils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.garreno.app.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Glide module is registered, so the app's image URLs are fetched with the Referer header. */
@RunWith(RobolectricTestRunner::class)
class MyGlideModuleTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun imageUrlsAreFetchedWithTheReferer() {
        val activity = app.start()
        val url = app.backend.baseUrl + "files/media/cover.png"
        // Takes the first loader Glide has registered for a String model.
        val loader = Glide.get(activity).registry.getModelLoaders(url).first()
        val key = loader.buildLoadData(url, 100, 100, Options())!!.sourceKey as GlideUrl
        assertEquals(url, key.toStringUrl())
        // The header is read from the key, so the test needs no network fetch.
        assertEquals("https://shop.example", key.headers["Referer"])
    }
}
