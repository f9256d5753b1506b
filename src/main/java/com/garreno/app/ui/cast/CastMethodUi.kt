package com.garreno.app.ui.cast

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/** The chooser's content inside the app's Material theme. */
@Composable
fun ThemedFragmentScreen(content: @Composable () -> Unit) {
    MaterialTheme {
        content()
    }
}

/** The string resource with this id, in the current locale. */
@Composable
fun Int.toStringLocalized(): String = stringResource(this)

/**
 * An alert with a title, a body and up to two buttons; a null [positiveTitle] leaves out the
 * positive button. Dismissing it (back or a tap outside) calls [onDismiss].
 */
@Composable
fun AlertDialog(
    title: String,
    text: @Composable () -> Unit,
    negativeTitle: String,
    positiveTitle: String?,
    negativeColor: Color = Color.Unspecified,
    negativeOnClicked: () -> Unit,
    positiveOnClicked: (() -> Unit)? = null,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = title) },
        text = text,
        confirmButton = {
            if (positiveTitle != null) {
                TextButton(onClick = { positiveOnClicked?.invoke() }) {
                    Text(text = positiveTitle)
                }
            }
        },
        dismissButton = {
            TextButton(onClick = negativeOnClicked) {
                Text(text = negativeTitle, color = negativeColor)
            }
        },
    )
}
