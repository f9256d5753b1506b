package lang;

import kotlin.Unit;

/** kotlin.Unit as the lowered Java lambdas return it. */
public final class NoValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private NoValue() {
    }
}
