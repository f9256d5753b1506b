/*
 * Presents SnackbarHelper.DefaultHttpEngine as a one-argument function reference object. invoke
 * forwards its argument, and the instance stores owner, name and JVM signature for reflection and
 * equality checks.
 */
package app.http

import kotlin.jvm.internal.FunctionReferenceImpl

public class DefaultHttpEngineReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * The cast rejects non-function arguments with ClassCastException; the generic types
     * themselves go unchecked.
     */
    public override fun invoke(p: Any?): Any? = SnackbarHelper.DefaultHttpEngine(p as (Any?) -> Any?)

    public companion object {
        @JvmField
        public val instance: DefaultHttpEngineReference = DefaultHttpEngineReference(
            1,
            SnackbarHelper::class.java,
            "DefaultHttpEngine",
            "DefaultHttpEngine(Lkotlin/jvm/functions/Function1;)Laws/smithy/kotlin/runtime/http/engine/CloseableHttpClientEngine;",
            1,
        )
    }
}
