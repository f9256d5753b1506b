package com.garreno.app.ui.main.edit_profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.garreno.app.R
import com.garreno.persistence.model.User

/**
 * Phone field of the profile editor: the dial code of [country] (ISO code to dial code) in front of
 * the number, which starts as the user's stored phone. Every change hands the dial code and the
 * digits typed to [onChange].
 */
@Composable
fun PhoneNumberInput(country: Pair<String?, String>, user: User?, onChange: (String?, String?) -> Unit) {
    val dialCode = country.second
    var number by remember { mutableStateOf(user?.phoneNumber?.removePrefix(dialCode)?.trim() ?: "") }
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = dialCode, modifier = Modifier.padding(end = 8.dp))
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
}
