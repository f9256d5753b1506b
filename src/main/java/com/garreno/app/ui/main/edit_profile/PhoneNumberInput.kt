/*
 * Renders a country dial code selector next to a phone number text field and reports both through
 * onChange. The country list, the selected country, the picker's open flag and the typed number
 * are remembered state, so they survive recomposition. The dial code that is shown and reported is
 * recomputed on each composition from the selected country.
 */
package com.garreno.app.ui.main.edit_profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.flags.CountryFlags
import app.ui.editor.ArrowDownIconContent
import app.ui.editor.CallbackAction
import app.ui.editor.CountryInfo
import app.ui.editor.CountryPickerDialog
import app.ui.editor.ThemeState
import com.garreno.app.R
import com.garreno.persistence.model.User
import countries.getCountries

/**
 * Phone field of the profile editor: the flag and dial code of the chosen country (first [country]:
 * ISO code to dial code), which opens the country picker, in front of the number, which starts as the
 * user's stored phone. Every change of country or number hands the dial code and the digits typed
 * to [onChange].
 */
@Composable
fun PhoneNumberInput(country: Pair<String?, String>, user: User?, onChange: (String?, String?) -> Unit) {
    val countries = remember { ArrayList<CountryInfo>(getCountries()) }
    // Matches the ISO code without regard to case. With no match, selected stays null and the
    // caller's dial code in country.second is used instead.
    val selected = remember { mutableStateOf(countries.firstOrNull { it.code.equals(country.first, true) }) }
    val expanded = remember { mutableStateOf(false) }
    val dialCode = selected.value?.dialCode ?: country.second
    // Computed only once: the stored phone loses the current dial code prefix, so "+34 612 345
    // 678" with dial code "+34" starts the field as "612 345 678". A later country change does not
    // strip the number again.
    var number by remember { mutableStateOf(user?.phoneNumber?.removePrefix(dialCode)?.trim() ?: "") }
    val theme = ThemeState(Color.DarkGray, Color.DarkGray, Color.Gray, Color.White)
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.clickable(onClick = CallbackAction(true, expanded, 0)).padding(end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(CountryFlags.flagResId(selected.value?.code ?: "")), null, Modifier.width(24.dp).padding(end = 4.dp))
            Text(text = dialCode)
            (ArrowDownIconContent(null, theme, 0, 0) as @Composable () -> Unit)()
        }
        // Characters other than digits, spaces and hyphens are dropped before the number is stored
        // and reported, so typing "612-34a5" keeps "612-345".
        OutlinedTextField(
            value = number,
            onValueChange = { typed ->
                number = typed.filter { it.isDigit() || it == ' ' || it == '-' }
                onChange(dialCode, number)
            },
            label = { Text(stringResource(R.string.label_phone)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            modifier = Modifier.fillMaxWidth()
        )
    }
    // The picker is composed only while expanded is true and receives the selected and expanded
    // states. Its callback reports the picked dial code with the number as typed so far.
    if (expanded.value) {
        CountryPickerDialog(countries, selected, expanded) { picked -> onChange(picked.dialCode, number) }
    }
}
