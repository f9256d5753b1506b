/*
 * Stores each Long it receives into a MutableLongState.
 */
package app.clips.ui;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;

public final class PositionUpdater implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final MutableLongState state;

    public PositionUpdater(MutableLongState mutableLongState, int i) {
        this.kind = i;
        this.state = mutableLongState;
    }

    @Override
    public final Object invoke(Object value) {
        // Both branches do the same thing, so kind does not change the result. A null value throws
        // when it is unboxed for setLongValue.
        switch (this.kind) {
            case 0:
                this.state.setLongValue((Long) value);
                return Unit.INSTANCE;
            default:
                this.state.setLongValue((Long) value);
                return Unit.INSTANCE;
        }
    }
}
