package app.home

import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pools

/**
 * Cross-fades full-size background images inside [container]; [overlayId] is the id of the shade
 * drawn over them. Views that faded out are kept in [viewPool] for the next image.
 */
class ViewTransitioner(val container: ViewGroup, val overlayId: Int) {
    val viewPool = Pools.SimplePool<View>(2)
    var currentView: View? = null
    var previousView: View? = null
}
