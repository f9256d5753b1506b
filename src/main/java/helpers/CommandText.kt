package helpers

/** Checks of the values that the community's repository calls are handed. */
object CommandText {
    /** The id a call is made for; a null id throws before the call is launched. */
    @JvmStatic
    fun requireInt(value: Int?, owner: Any?): Int = value!!
}
