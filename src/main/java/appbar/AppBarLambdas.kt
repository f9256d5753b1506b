package appbar

import L0.m_2
import t0.y0_2

/** The app bar's composable singletons. */
object AppBarLambdas {
    @JvmField
    val defaultActions: (y0_2, m_2, Int) -> Unit = EmptyAppBarActions
}
