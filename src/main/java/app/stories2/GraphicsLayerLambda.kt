package app.stories2

import kotlin.math.abs

class GraphicsLayerLambda(private val value: Int, private val kind: Int, private val holder: Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Kind 0 forwards the input and the value to the holder callback.
            0 -> (holder as (Any?, Any?) -> Any?).invoke(input, value)
            else -> {
                val scope = input as f1.T_2
                val store = holder as w0.d_2
                // Fades a page by its distance from the current scroll position.
                val offset = (store.j() - value) + (store.c.d as L0.g0_2).i()
                scope.a(F5.i_2.r(0.3f, 1.0f, 1.0f - F5.j_2.E(abs(offset), 0.0f, 1.0f)))
            }
        }
        return Unit
    }
}
