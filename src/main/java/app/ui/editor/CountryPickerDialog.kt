package app.ui.editor

import G1.M_2
import L0.d0_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import components.EditorComponents

/**
 * The country picker: a dialog holding the lowered picker (TopBarContent: a scaffold with the title bar and a card
 * of the search field and the [countries] whose names match the search). A tap on a country hands it to [onSelect],
 * stores it in [selectedState] and closes the dialog ([expandedState] false).
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun CountryPickerDialog(
    countries: ArrayList<CountryInfo>,
    selectedState: MutableState<CountryInfo?>,
    expandedState: MutableState<Boolean>,
    onSelect: (CountryInfo) -> Unit
) {
    val context = LocalContext.current
    val query = remember { d0_2<Any?>(mutableStateOf("")) }
    val searching = remember { d0_2<Any?>(mutableStateOf(false)) }
    val expanded = remember(expandedState) { d0_2<Any?>(expandedState) }
    val selected = remember(selectedState) { d0_2<Any?>(selectedState) }
    val colors = ThemeState(Color.DarkGray, Color.DarkGray, Color.Gray, Color(0xFFF0F0F0))
    val type = MaterialTheme.typography
    Dialog(onDismissRequest = { expandedState.value = false }) {
        Box(Modifier.heightIn(max = 560.dp).clip(RoundedCornerShape(12.dp))) {
            (TopBarContent(
                colors, M_2(type.titleMedium), 0, expanded, query, searching, Modifier, M_2(type.bodyLarge),
                M_2(type.bodyLarge), 50, EditorComponents(), 0, countries, context, null, onSelect as (Any?) -> Unit, selected,
                8f, 4f, RoundedCornerShape(8.dp), M_2(type.bodyLarge), false, M_2(type.bodySmall)
            ) as @Composable () -> Unit)()
        }
    }
}
