package app.commands

/**
 * Hands back the value it was built with. Fragments pass it to KoinViewModelLambda as the owner
 * producer of a view model store (ids 25 and 28 both supply the fragment itself); the lambda reads
 * [arg] back to reach that store.
 */
class ValueSupplier(@JvmField val arg: Any?, @JvmField val id: Int) : () -> Any? {
    override fun invoke(): Any? = arg
}
