// Stand-in for R8's y1.Y_2, androidx.compose.ui.platform.UriHandler (wrapped): a is openUri.
package y1

import androidx.compose.ui.platform.UriHandler

class Y_2(private val handler: UriHandler) {
    fun a(uri: String) = handler.openUri(uri)
}
