package app.blur

import L0.d0_2
import Ug.F_2

suspend fun autoHide(videoControlsVisible: d0_2<Boolean>) {
    // Hidden controls return at once; visible ones are set false only after F_2.n(3000) completes.
    if (videoControlsVisible.value) {
        F_2.n(3000)
        videoControlsVisible.value = false
    }
}
