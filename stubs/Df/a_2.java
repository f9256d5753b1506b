// Stand-in for R8's Df.a_2 (a merged static holder of kotlin.math): G is Float.roundToLong.
package Df;

import kotlin.math.MathKt;

public final class a_2 {
    public static Long G(float value) {
        return MathKt.roundToLong(value);
    }
}
