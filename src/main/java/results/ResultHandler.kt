package results

/**
 * A navigation callback with nothing to do after the navigation it follows (kind 10: the lesson
 * screen's checkout).
 */
class ResultHandler(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
