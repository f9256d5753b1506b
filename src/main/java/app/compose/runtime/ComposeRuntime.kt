package app.compose.runtime

import L0.k0_2
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

/** The Compose runtime's state functions under the names the code calls: O is mutableStateOf with a policy. */
object ComposeRuntime {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> O(value: T, policy: SnapshotMutationPolicy<*>): k0_2<T> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<T>)

    /** updateChangedFlags, for lowered Java restart lambdas. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = L0.d_2.a0(flags)
}
