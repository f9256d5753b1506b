/*
 * Wraps localToScreen as a one-argument function reference over node. invoke unwraps the matrix
 * argument's float array and hands it to s() on the layout coordinates in node.d, but only when
 * node.d holds coordinates and their k() returns true; otherwise the array is left untouched.
 */
package app.audio.player

import B0.A_2
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference that maps a matrix to screen coordinates through the node's attached layout coordinates. */
class LocalToScreenAdapter(val node: A_2) :
    FunctionReferenceImpl(
        1,
        kotlin.jvm.internal.l::class.java,
        "localToScreen",
        "startInput\$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter\$LegacyPlatformTextInputNode;[F)V",
        0,
    ),
    Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        // The cast throws if the argument is of any other type.
        val matrix = p1 as f1.I_2
        localToScreen(matrix.a)
        // Unit is returned because the reference is typed Function1<Any, Any>.
        return Unit
    }

    private fun localToScreen(it: FloatArray) {
        val layoutCoordinates = node.d.value as v1.u_2?
        if (layoutCoordinates != null) {
            val takeIf = if (layoutCoordinates.k()) layoutCoordinates else null
            if (takeIf != null) {
                takeIf.s(it)
            }
        }
    }
}
