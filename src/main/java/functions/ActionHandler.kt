package functions

/** A one-argument callback (kotlin.jvm.functions.Function1 returning Unit). */
typealias ActionHandler<T> = (T) -> Unit
