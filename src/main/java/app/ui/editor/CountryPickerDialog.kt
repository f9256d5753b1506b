package app.ui.editor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.garreno.app.R

/**
 * The country picker: a dialog with a title bar (close icon), a search field (clear icon) and the
 * [countries] whose names match the search (CountryListContent). A tap on a country hands it to
 * [onSelect], stores it in [selectedState] and closes the dialog ([expandedState] false).
 */
@Composable
fun CountryPickerDialog(
    countries: ArrayList<CountryInfo>,
    selectedState: MutableState<CountryInfo?>,
    expandedState: MutableState<Boolean>,
    onSelect: (CountryInfo) -> Unit
) {
    val context = LocalContext.current
    val query = remember { mutableStateOf("") }
    val searching = remember { mutableStateOf(false) }
    val theme = ThemeState(Color.DarkGray, Color.DarkGray, Color.Gray, Color(0xFFF0F0F0))
    Dialog(onDismissRequest = { expandedState.value = false }) {
        Surface(shape = RoundedCornerShape(12.dp), color = Color.White) {
            Column(Modifier.fillMaxWidth().heightIn(max = 560.dp)) {
                Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.country_picker_title), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    IconButton(onClick = { expandedState.value = false }, content = ClearIconContent(theme, 0) as @Composable () -> Unit)
                }
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { query.value = it; searching.value = it.isNotEmpty() },
                    placeholder = { Text(stringResource(R.string.country_search_hint)) },
                    trailingIcon = if (query.value.isEmpty()) null else {
                        { IconButton(onClick = { query.value = "" }, content = ClearIconContent(theme, 1) as @Composable () -> Unit) }
                    },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp)
                )
                LazyColumn(
                    content = CountryListContent(
                        countries, context, query, null, onSelect, selectedState, expandedState, searching, 0,
                        8f, 4f, theme, RoundedCornerShape(8.dp), Modifier, MaterialTheme.typography.bodyLarge, 0, false,
                        MaterialTheme.typography.bodySmall
                    )
                )
            }
        }
    }
}
