package links

import android.app.Activity
import app.util3.AppUtils

/** Same link helper as app.config.ConfigUtils. */
typealias LinkUtils = app.config.ConfigUtils

/** Opens the address in the browser or the app that handles it. */
fun openUrl(url: String, activity: Activity) = AppUtils.openUrl(url, activity)
