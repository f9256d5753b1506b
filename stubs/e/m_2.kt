// Stand-in for R8's e.m_2 (a merged static holder): x is the composite-key-hash branch of lowered Layout code
// (Updater.set for an Int): remembers the hash and applies the setter to the node.
package e

import androidx.compose.runtime.Composer

object m_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun x(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block as Any?.(Int) -> Unit)
    }
}
