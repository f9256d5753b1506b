package app.progress

import L0.d0_2
import L0.i0_2
import android.util.Log
import kotlin.math.abs
import n0.A_2
import n0.d_2
import n0.e_2

class ProgressMonitor(
    private val progressSource: d_2,
    private val referenceValue: i0_2,
    private val enabledState: d0_2<Boolean>,
    private val valueHolder: d0_2<Long?>
) {
    suspend operator fun invoke() {
        val current = progressSource.d().toFloat()
        val diff = abs(current - referenceValue.i())
        // Jump immediately on large differences or when forced; otherwise animate
        val speed = if (diff > 2000f || enabledState.value) 0 else 950
        Log.d("Progress", "$current;${'$'}${referenceValue.i()}")
        // Moves toward the held value when set, otherwise toward the reference value.
        val target = (valueHolder.value ?: referenceValue.i()).toFloat()
        val spec = e_2.r(speed, 0, A_2.c)
        progressSource.c(target, spec)
    }
}
