/*
 * A parse failure raised when a predicate matched fewer times than the required minimum; it keeps
 * both counts as fields and builds its message from them.
 */
package app.util4

class PredicateMismatchException(
    input: String,
    position: Int,
    @JvmField val expectedMin: Int,
    @JvmField val actualMatches: Int
) : ParseException(
    position,
    input,
    "expected at least " + expectedMin + " matches of predicate; only matched " + actualMatches
)
