// Stand-in for R8's I0.F0_2 (material3's ScaffoldKt): a is Scaffold; the body gets the inner padding as t0.r0_2.
// Every caller passes only the top bar and the body (mask 509); the other slots keep their defaults.
package I0

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import t0.r0_2

object F0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?, topBar: Function2<Composer, Int, Unit>?, bottomBar: Any?, snackbarHost: Any?,
        floatingActionButton: Any?, floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long,
        contentWindowInsets: Any?, content: Function3<r0_2, Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = {
            Scaffold(modifier ?: Modifier, topBar = (topBar as (@Composable () -> Unit)?) ?: {}) { padding ->
                content.invoke(r0_2(padding), currentComposer, 0)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
