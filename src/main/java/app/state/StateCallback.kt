package app.state

/** Takes the result of an activity-result launcher (a picked Uri, a capture flag or a permission map). */
interface StateCallback {
    fun onResult(result: Any?)
}
