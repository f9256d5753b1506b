// Stand-in for R8's L0.W_2, androidx.compose.runtime.SnapshotMutationPolicy: f is structuralEqualityPolicy().
package L0

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object W_2 {
    @JvmField
    val f: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
