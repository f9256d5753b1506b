package tasks

/**
 * A list-commit callback with nothing left to do once the list is shown (kind 19).
 */
class ListCommitTask(private val kind: Int) : Runnable {
    override fun run() {
    }
}
