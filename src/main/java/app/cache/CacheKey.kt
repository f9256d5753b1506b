/*
 * Acts as a cache map key: two keys are equal only when their hasher and options are equal and the
 * hasher treats the wrapped keys as the same.
 */
package app.cache

import app.measure.KeyHasher
import app.options.CacheOptions

internal class CacheKey(
    val key: Any,
    val hasher: KeyHasher,
    val options: CacheOptions,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey &&
            hasher == other.hasher &&
            hasher.same(key, other.key) &&
            options == other.options
    }

    override fun hashCode(): Int {
        var result = hasher.hashCode()
        // The key's hash comes from the hasher, so equal keys under hasher.same must also get
        // equal hasher.hash values.
        result = 31 * result + hasher.hash(key)
        result = 31 * result + options.hashCode()
        return result
    }
}
