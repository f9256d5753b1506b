/*
 * Navigation action to the webview fragment that passes the url and the isHtmlLesson flag, which
 * defaults to false.
 */
package app.zenretec

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

data class ActionGetLessonFragmentToWebviewFragment(
    val url: String,
    val isHtmlLesson: Boolean = false
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_getLessonFragment_to_webviewFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("url", url)
            putBoolean("isHtmlLesson", isHtmlLesson)
        }
}
