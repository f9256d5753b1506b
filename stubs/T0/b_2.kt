// Stand-in for R8's T0.b_2, the Compose runtime's ComposableLambdaImpl: b_2(key, block, tracked) is the composable lambda a
// lowered ComposableSingletons field holds (composableLambdaInstance), and T0.c_2.c hands back the remembered one as a
// b_2. Every invoke hands on to that lambda; two b_2 over the same lambda are equal.
package T0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class b_2(val lambda: ComposableLambda) : ComposableLambda by lambda {
    constructor(key: Int, block: Any, tracked: Boolean) : this(composableLambdaInstance(key, tracked, block))

    override fun equals(other: Any?): Boolean = other is b_2 && other.lambda == lambda

    override fun hashCode(): Int = lambda.hashCode()
}
