package functions

/** kotlin's Function3, under the name the lowered composable lambdas use. */
typealias Callback3<P1, P2, P3, R> = Function3<P1, P2, P3, R>
