package functions

/** A no-argument callback: kotlin.jvm.functions.Function0 under its R8 name, as the Java click handlers take it. */
typealias Callback0 = Bf.a_2
