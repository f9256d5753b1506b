package app.profile.nav

import android.os.Bundle

import com.garreno.app.R
import navigation.Directions

/**
 * The htmlLesson property is stored under the bundle key isHtmlLesson, not its own name.
 */
data class ProfileToWebviewAction(
    val url: String,
    val htmlLesson: Boolean
) : Directions {
    override fun getActionId(): Int = R.id.action_profileFragment_to_webviewFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putString("url", url)
        putBoolean("isHtmlLesson", htmlLesson)
    }

    override fun toString(): String =
        "ActionProfileFragmentToWebviewFragment(url=" + url + ", isHtmlLesson=" + htmlLesson + ")"
}
