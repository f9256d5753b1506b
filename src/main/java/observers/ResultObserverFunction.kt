package observers

/**
 * Observer body for the post screen's action results that need no handling of their own: a
 * switchMap result only runs its request while something observes it, so the screen observes
 * those results with this function, which ignores the value.
 */
class ResultObserverFunction(val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
    }
}
