package functions

/** kotlin's Function2 as the lowered Java lambdas implement it (composer and changed flags in, Unit out). */
interface TwoArgFunction : Function2<Any?, Any?, Any?>
