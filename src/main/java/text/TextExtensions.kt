package text

/**
 * Null-safe contains: a null receiver never contains anything.
 */
fun String?.containsText(other: String, ignoreCase: Boolean = false): Boolean =
    this?.contains(other, ignoreCase) == true
