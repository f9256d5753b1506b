package app.browser

import android.app.Activity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession

/**
 * Holds the Custom Tabs connection of an activity: the bound client, the session made from it
 * and the connection to unbind.
 */
class ServiceBinder {
    var activity: Activity? = null
    var binder: CustomTabsClient? = null
    var service: CustomTabsSession? = null
    var connection: ServiceBinderConnection? = null
}
