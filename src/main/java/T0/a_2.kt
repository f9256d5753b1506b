// R8's T0.a_2: the country picker's top-bar lambda (written from TopBarContent, which passes it): the title in the
// picker's text colour and a close icon that closes the dialog ([expanded] false) and clears the search.
package T0

import G1.M_2
import L0.d0_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.editor.ClearIconContent
import com.garreno.app.R
import theme.EditorColors

class a_2(
    private val colors: EditorColors,
    private val titleStyle: M_2,
    private val changed: Int,
    private val expanded: d0_2<Any?>,
    private val searchQuery: d0_2<Any?>,
    private val searching: d0_2<Any?>
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) = (content as (Composer, Int) -> Unit)(composer, flags)

    private val content: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.country_picker_title), Modifier.weight(1f),
                style = titleStyle.style.copy(color = Color(colors.text.toULong()))
            )
            IconButton(onClick = { expanded.value = false; searchQuery.value = ""; searching.value = false }) {
                (ClearIconContent(colors, 0) as @Composable () -> Unit)()
            }
        }
    }
}
