package text

/** Joins the parts of a storage key in order. */
object CommandBuilder {
    fun join(vararg parts: String?): String = parts.joinToString("")
}
