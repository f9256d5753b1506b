package dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * A dialog with a spinner and [message] while a request runs; the six values are the dialog's
 * padding (start, top, end, bottom) and its spinner's and text's extra spacing, in dp.
 */
@Composable
fun LoadingDialog(message: String, start: Float, top: Float, end: Float, bottom: Float, spinnerSpace: Float, textSpace: Float) {
    Dialog(onDismissRequest = {}) {
        Surface {
            Column(Modifier.padding(start = (16 + start).dp, top = (16 + top).dp, end = (16 + end).dp, bottom = (16 + bottom).dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(Modifier.padding(spinnerSpace.dp))
                Text(message, Modifier.padding(top = (8 + textSpace).dp))
            }
        }
    }
}
