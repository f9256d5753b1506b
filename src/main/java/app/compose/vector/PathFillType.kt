package app.compose.vector

/** Compose's path fill types as ints, for Java callers. */
object PathFillType {
    const val NonZero = 0
}
