package webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the web view screen: the page url (required), whether it shows an HTML lesson and
 * whether the screen is a top-level destination (back then only navigates up).
 */
data class WebviewFragmentArgs(val url: String, val isHtmlLesson: Boolean = false, val isTopLevel: Boolean = false) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
        putBoolean("isHtmlLesson", isHtmlLesson)
        putBoolean("isTopLevel", isTopLevel)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebviewFragmentArgs {
            bundle.setClassLoader(WebviewFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            val isHtmlLesson = if (bundle.containsKey("isHtmlLesson")) bundle.getBoolean("isHtmlLesson") else false
            val isTopLevel = if (bundle.containsKey("isTopLevel")) bundle.getBoolean("isTopLevel") else false
            return WebviewFragmentArgs(url, isHtmlLesson, isTopLevel)
        }
    }
}
