package app.navigation2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import br.com.alvebex.core.domain.model.Action

/**
 * Carries out a server-driven action: internal links go to the destination whose deep link
 * matches them, external links open in another app, DISMISS_TO_SCENE goes back one screen.
 * Other types and links no destination matches are ignored.
 */
class ActionNavigator {
    fun navigate(navController: NavController, action: Action) {
        val url = action.url
        when (action.type) {
            Action.TYPE_INTERNAL_URL, Action.TYPE_RELOAD_INTERNAL_URL -> {
                if (url.isNullOrEmpty()) return
                val uri = Uri.parse(url)
                if (navController.graph.hasDeepLink(uri)) {
                    navController.navigate(uri)
                }
            }
            Action.TYPE_EXTERNAL_URL -> {
                if (url.isNullOrEmpty()) return
                try {
                    navController.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            Action.TYPE_DISMISS_TO_SCENE -> navController.popBackStack()
        }
    }
}
