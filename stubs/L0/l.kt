// Stand-in for R8's L0.l, the Compose runtime's Composer.Companion: a is Composer.Empty.
package L0

import androidx.compose.runtime.Composer

object l {
    @JvmField val a: Any = Composer.Empty
}
