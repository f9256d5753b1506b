package app.format

/**
 * Calculates the check digit for a given code.
 */
object CheckDigitCalculator {
    /**
     * Default weights, aligned to the rightmost digit of the code.
     */
    @JvmField
    val WEIGHTS = intArrayOf(11, 10, 9, 8, 7, 6, 5, 4, 3, 2)

    /**
     * Computes the check digit for the given code and weight set.
     *
     * @param code
     * the code to have its check digit calculated
     * @param weights
     * the weights to be used in calculation
     *
     * @return the computed check digit
     */
    @JvmStatic
    fun computeCheckDigit(code: String, weights: IntArray): Int {
        var sum = 0
        for (i in code.length - 1 downTo 0) {
            val s = code.substring(i, i + 1)
            // Weights align to the rightmost digit; a code longer than weights gives a negative
            // index, and a non-digit throws NumberFormatException.
            sum += s.toInt() * weights[weights.size - code.length + i]
        }

        // Example: "123" with WEIGHTS uses 4, 3, 2: 4+6+6 = 16, 16 % 11 = 5, digit 6. Remainders 0
        // and 1 give 11 and 10, returned as 0.
        val digit = 11 - sum % 11
        return (if (digit <= 9) digit else 0)
    }
}
