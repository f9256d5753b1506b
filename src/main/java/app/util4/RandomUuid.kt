package app.util4

import java.util.UUID

/** A new random (version 4) UUID as text, e.g. "3f2b...-...". */
fun randomUuid(): String = UUID.randomUUID().toString()
