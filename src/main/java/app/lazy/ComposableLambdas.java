/*
 * Holds three shared b_2 instances, each built from a fixed integer key, a LazySpacerItem constant
 * and false.
 */
package app.lazy;

import T0.b_2;

public abstract class ComposableLambdas {
    public static final b_2 LAMBDA_FIRST = new b_2(-1104330907, LazySpacerItem.SPACER_32, false);
    public static final b_2 LAMBDA_SECOND = new b_2(537682394, LazySpacerItem.SPACER_32_ALT, false);
    public static final b_2 LAMBDA_THIRD = new b_2(-1676289599, LazySpacerItem.SPACER_48, false);
}
