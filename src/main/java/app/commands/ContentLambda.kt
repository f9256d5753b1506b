/*
 * Draws a fragment's Compose content: a checkbox row whose state starts from the fragment's
 * ageConfirmed and writes each toggle back to it.
 */
package app.commands

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garreno.app.R
import com.garreno.app.ui.auth.register.RegisterFragment

/**
 * Compose content of a fragment, picked by [kind]. 5: the sign-up screen's age confirmation row,
 * which sets [RegisterFragment.ageConfirmed].
 */
@Composable
fun ContentLambda(fragment: RegisterFragment, kind: Int) {
    // Every kind value lands in the else branch, so kind does not change what is drawn.
    when (kind) {
        else -> {
            // remember reads fragment.ageConfirmed only on first composition; later outside
            // changes to that field are not shown until the row leaves composition.
            var checked by remember { mutableStateOf(fragment.ageConfirmed) }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    checked = checked,
                    onCheckedChange = {
                        checked = it
                        fragment.ageConfirmed = it
                    }
                )
                Text(text = stringResource(R.string.register_age_confirmation))
            }
        }
    }
}
