/*
 * Shared function object that accepts any pair, ignores it, and always returns null.
 */
package app.util4

class NullResultFunction : (Pair<*, *>) -> Any? {

    override fun invoke(pair: Pair<*, *>): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullResultFunction()
    }
}
