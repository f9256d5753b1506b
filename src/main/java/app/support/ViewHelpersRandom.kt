package app.support

import kotlin.random.Random

/** The seeded xorshift random of ViewHelpers.kt (a copy of kotlin.random's), from the library. */
object ViewHelpers {
    fun createXorShiftRandom(seed: Long): Random = Random(seed)
}
