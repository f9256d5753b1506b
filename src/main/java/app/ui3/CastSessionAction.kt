/*
 * Picks one of two actions by index: index 0 returns the fragment's view, and any other index ends
 * the fragment's current cast session, if there is one, and returns Unit.
 */
package app.ui3

class CastSessionAction(val fragment: BaseFragment, val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                fragment.requireView()
            }
            else -> {
                val service = fragment.castContext
                if (service != null) {
                    service.sessionManager.endCurrentSession(true)
                }
                Unit
            }
        }
    }

}
