package app.api

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

object ApiRequestMapper {
    /**
     * The package of the browser that serves Custom Tabs: the default browser when it supports
     * them, else the first of [packages] (any Custom Tabs provider when null); null when none.
     */
    fun findCustomTabsPackage(packages: List<String>?, context: Context): String? =
        CustomTabsClient.getPackageName(context, packages)
}
