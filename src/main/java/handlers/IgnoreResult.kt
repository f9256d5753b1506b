package handlers

/**
 * An observer callback for results the screen does not act on: the value is dropped.
 */
class IgnoreResult(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? = Unit
}
