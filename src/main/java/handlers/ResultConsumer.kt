package handlers

/**
 * Observer body for request results that need no UI: the like, unlike, share and view calls of
 * the live screen update their views before the request is sent, so the result is only consumed.
 */
class ResultConsumer(val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
    }
}
