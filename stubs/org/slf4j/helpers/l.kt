// Stand-in for R8's merged static holder org.slf4j.helpers.l: each member does what the library
// function it was merged from does (i = androidx.viewbinding.ViewBindings.findChildViewById).
package org.slf4j.helpers

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.session.UserSession

object l {
    /** The view with [id] among the descendants of [rootView] (not rootView itself), or null. */
    @JvmStatic
    fun <T : View> i(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (index in 0 until rootView.childCount) {
            val view = rootView.getChildAt(index).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }

    /**
     * The app's own member merged here: a comment screen's anonymous box checked saves the choice
     * (unchecked, the caller stores false under the same key).
     */
    @JvmStatic
    fun I(fragment: Fragment, session: UserSession) {
        session.preferences.save(true, "anonymous_mode_saved")
    }

    /** m is core-ktx's String.toColorInt: a "#RRGGBB" or "#AARRGGBB" colour as an ARGB int. */
    @JvmStatic
    fun m(color: String): Int = android.graphics.Color.parseColor(color)
}
