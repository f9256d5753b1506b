package callbacks

/**
 * Commit callback handed to ListAdapter.submitList. Kind 19 (PostDetailFragmentV2.removeComment)
 * marks the end of a removal: the row is already gone once the list is committed, so nothing is
 * left to do.
 */
class DiffCallback(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The removed comment disappears with the committed list itself.
            else -> Unit
        }
    }
}
