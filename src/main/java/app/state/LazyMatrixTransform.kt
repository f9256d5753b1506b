/*
 * Computes a matrix on demand through a producer function and caches its values and the values of
 * its inverse; each is recomputed only after invalidate sets the dirty flags. getInverseMatrix
 * calls getMatrix first, so the inverse is always taken from current values.
 */
package app.state

import android.graphics.Matrix
import geometry.MatrixMath
import immutable.ArrayImmutableList
import immutable.ImmutableSingletons
import lambdas.BinaryFunction
import matrices.MatrixConverter
import matrices.MatrixValues
import java.io.Serializable

// Caches the values of a matrix produced on demand and of its inverse until invalidated.
class LazyMatrixTransform {
    @JvmField var matrixDirty = false
    @JvmField var inverseDirty = false
    @JvmField var inverseValid = false

    @JvmField var matrix: Any? = null
    @JvmField var previousMatrix: Any? = null
    @JvmField var matrixValues: Serializable? = null
    @JvmField var inverseValues: Any? = null

    @JvmField var producer: Serializable? = null

    /**
     * Both caches start dirty, so the first reads call the producer.
     */
    constructor(producer: BinaryFunction) {
        this.producer = producer as kotlin.jvm.internal.n_2
        matrixDirty = true
        inverseDirty = true
        inverseValid = true
    }

    constructor() {
        previousMatrix = ImmutableSingletons.EMPTY
        inverseDirty = true
        matrixValues = ArrayImmutableList.EMPTY
    }

    /**
     * Leaves every flag false and every field null.
     */
    constructor(marker: Int)

    fun invalidate() {
        matrixDirty = true
        inverseDirty = true
    }

    /**
     * Returns the cached array itself, so callers that write to it change the cache.
     */
    fun getMatrix(receiver: Any?): FloatArray {
        val values = (matrixValues as? FloatArray) ?: MatrixValues.create().also { matrixValues = it }
        if (!matrixDirty) return values

        val matrix = (this.matrix as Matrix?) ?: Matrix().also { this.matrix = it }
        (producer as BinaryFunction).invoke(receiver, matrix)
        val previous = previousMatrix as Matrix?
        if (previous == null || matrix != previous) {
            MatrixConverter.copyToValues(matrix, values)
            // Two Matrix objects alternate: the newest becomes previousMatrix and the older one
            // becomes the target of the next producer call. When the producer yields an equal
            // matrix, the copy and swap are skipped.
            this.matrix = previous
            previousMatrix = matrix
        }
        matrixDirty = false
        return values
    }

    fun getInverseMatrix(receiver: Any?): FloatArray? {
        val values = (inverseValues as FloatArray?) ?: MatrixValues.create().also { inverseValues = it }
        if (inverseDirty) {
            inverseValid = MatrixMath.invert(getMatrix(receiver), values)
            inverseDirty = false
        }
        // Returns null when the last MatrixMath.invert call reported failure; that result is
        // reused until invalidate marks the inverse dirty again.
        return if (inverseValid) values else null
    }
}
