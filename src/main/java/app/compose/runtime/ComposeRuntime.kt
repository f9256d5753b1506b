package app.compose.runtime

/** The Compose runtime's updateChangedFlags for lowered Java restart lambdas. */
object ComposeRuntime {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = L0.d_2.a0(flags)
}
