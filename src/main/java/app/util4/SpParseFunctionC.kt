/*
 * Callable reference that forwards a text and a position to POStringBuilder.sp; the shared
 * INSTANCE carries the metadata that names that target.
 */
package app.util4

import kotlin.jvm.internal.FunctionReferenceImpl

class SpParseFunctionC(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (String, Int) -> Any? {

    override fun invoke(text: String, position: Int): Any? {
        // sp takes the position first, so the two arguments swap order here.
        return POStringBuilder.sp(position, text)
    }

    companion object {
        @JvmField
        val INSTANCE = SpParseFunctionC(
            2, POStringBuilder::class.java, "sp",
            "sp(Ljava/lang/String;I)Laws/smithy/kotlin/runtime/time/ParseResult;", 1
        )
    }
}
