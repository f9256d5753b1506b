// R8's F0.n_2: lambdas of the app merged into one class by [mode]. Only mode 11 is built (written from its caller,
// ItemCardContent): the search field's trailing icon, a clear icon shown while the search text [a] holds something;
// a tap empties it. [b] is the picker's EditorColors.
package F0

import L0.d0_2
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.editor.ClearIconContent
import theme.EditorColors

class n_2(private val mode: Int, private val a: Any?, private val b: Any?) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) = (content as (Composer, Int) -> Unit)(composer, flags)

    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        when (mode) {
            11 -> {
                val query = a as d0_2<Any?>
                if ((query.value as String).isNotEmpty()) {
                    IconButton(onClick = { query.value = "" }) {
                        (ClearIconContent(b as EditorColors, 1) as @Composable () -> Unit)()
                    }
                }
            }
        }
    }
}
