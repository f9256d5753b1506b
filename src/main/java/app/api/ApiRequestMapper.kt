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

    /** [value] sp as a packed TextUnit (its type bits for sp, then the float's bits), for Java callers. */
    @JvmStatic
    fun textSize(value: Int): Long = 0x100000000L or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
