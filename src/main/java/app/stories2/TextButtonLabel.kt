/*
 * Provides two ready-made RowScope button labels, each drawing a Text from its own string resource
 * in the same colour resource.
 */
package app.stories2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

object TextButtonLabel {
    val Primary: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2132018633),
            color = colorResource(2131100564)
        )
    }

    val Secondary: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2132017319),
            color = colorResource(2131100564)
        )
    }
}
