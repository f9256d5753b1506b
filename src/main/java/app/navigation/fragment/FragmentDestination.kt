/*
 * Describes a navigation destination by the class name of the fragment it shows, read from XML
 * attributes during inflation. Two destinations are equal only when the base fields and className
 * both match.
 */
package app.navigation.fragment

import android.content.Context
import android.util.AttributeSet
import fragmentbase.NavDestination
import navigation.NavProvider

class FragmentDestination(
    provider: NavProvider
    ) : NavDestination(provider) {

    @JvmField
    var className: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FragmentDestination) return false
        return super.equals(other) && className == other.className
    }

    override fun hashCode(): Int {
        // A null className adds 0 to the hash, in step with equals.
        return 31 * super.hashCode() + (className?.hashCode()
            ?: 0)
    }

    override fun inflate(context: Context, attrs: AttributeSet?) {
        super.inflate(context, attrs)
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.fragmentNavigator, 0, 0)
        // The styled array is recycled at once, after the one string has been read.
        className = array.getString(0)
        array.recycle()
    }
}
