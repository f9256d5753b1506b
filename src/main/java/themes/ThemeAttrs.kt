package themes

/** Theme attributes the activity reads from its theme before drawing edge to edge. */
object ThemeAttrs {
    /** Index 0: whether the system bars are light (dark icons). */
    @JvmField
    val systemBarAttrs = intArrayOf(android.R.attr.windowLightStatusBar)
}
