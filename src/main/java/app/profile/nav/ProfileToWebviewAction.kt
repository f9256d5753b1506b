/*
 * Navigation action from the profile screen to the webview screen, carrying a URL and an
 * HTML-lesson flag as bundle arguments.
 */
package app.profile.nav

import android.os.Bundle

import com.garreno.app.R
import androidx.navigation.NavDirections

data class ProfileToWebviewAction(
    val url: String,
    val htmlLesson: Boolean
) : NavDirections {
    override val actionId: Int get() = R.id.action_profileFragment_to_webviewFragment

    override val arguments: Bundle get() = Bundle().apply {
        putString("url", url)
        // The flag is stored under "isHtmlLesson", not the property name, so the receiving side
        // must read that key.
        putBoolean("isHtmlLesson", htmlLesson)
    }

    override fun toString(): String =
        "ActionProfileFragmentToWebviewFragment(url=" + url + ", isHtmlLesson=" + htmlLesson + ")"
}
