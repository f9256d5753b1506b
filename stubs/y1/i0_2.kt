// Stand-in for R8's y1.i0_2, ui's keyboard controller implementation: a is hide().
package y1

import androidx.compose.ui.platform.SoftwareKeyboardController

class i0_2(private val controller: SoftwareKeyboardController) : SoftwareKeyboardController by controller {
    fun a() = hide()
}
