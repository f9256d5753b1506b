package main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

/** Directions from the main screen to the in-app web view showing [url]. */
data class ActionToWebViewFragment(val url: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_mainFragment_to_webviewFragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("url", this@ActionToWebViewFragment.url) }
}
