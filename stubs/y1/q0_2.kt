// Stand-in for R8's y1.q0_2, androidx.compose.ui.platform.ViewCompositionStrategy: field b is the strategy fragments set on their ComposeView (dispose with the view's lifecycle owner).
package y1

import androidx.compose.ui.platform.ViewCompositionStrategy

object q0_2 {
    @JvmField
    val b: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
