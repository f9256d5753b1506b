// Stand-in for R8's F0.y1_2, androidx.compose.material.ModalBottomSheetState: b is show (the sheet opens when the
// screen starts; the screen's collector finishes the activity once isVisible turns false).
package F0

import androidx.compose.material.ModalBottomSheetState

class y1_2(val state: ModalBottomSheetState) {
    suspend fun b() = state.show()
}
