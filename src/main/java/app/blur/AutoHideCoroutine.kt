package app.blur

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun autoHide(videoControlsVisible: MutableState<Boolean>) {
    // Hidden controls return at once; visible ones are set false only after delay(3000) completes.
    if (videoControlsVisible.value) {
        delay(3000)
        videoControlsVisible.value = false
    }
}
