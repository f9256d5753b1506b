package app.cache

import androidx.media3.datasource.cache.SimpleCache

/**
 * The clip player's one on-disk cache: SimpleCache allows one instance per folder, so
 * app.player3.createPlayer makes it once, under this object's lock, and every player shares it.
 */
object CacheHolder {
    @Volatile
    var cache: SimpleCache? = null
}
