package app.clips.ui;

import L0.i0_2;

import mf.D_2;

/**
 * Both kinds write the given Long into state; kind does not change the behaviour.
 */
public final class PositionUpdater implements Bf.k_2 {
    public final int kind;
    public final i0_2 state;

    public PositionUpdater(i0_2 mutableLongState, int i) {
        this.kind = i;
        this.state = mutableLongState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                this.state.j((Long) value);
                return D_2.a;
            default:
                this.state.j((Long) value);
                return D_2.a;
        }
    }
}
