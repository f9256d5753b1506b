// Stand-in for R8's L0.l, androidx.compose.runtime.Composer's companion: a is Composer.Empty (nothing remembered yet).
package L0

import androidx.compose.runtime.Composer

object l {
    @JvmField
    val a: Any = Composer.Empty
}
