/*
 * Returns the owner's destination arguments bundle when kind is 0, else its destination ID
 * integer.
 */
package navigation2

class NavArgumentsProvider(
    private val owner: NavigationFragment,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> owner.requireArguments().getBundle("dfn:destinationArgs")
            else -> owner.requireArguments().getInt("dfn:destinationId")
        }
    }
}
