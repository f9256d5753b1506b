/*
 * An F_2 node bound to a BindingSession. Its key is always FallbackStateKeys.stateKey, and it gets
 * a fresh p_2(7) for its bindings.
 */
package app.state2;

import T0.b_2;

import W1.p_2;

import q4.F_2;
import q4.e_2;

public final class BindingNode extends F_2 implements e_2 {
    public final b_2 key;
    public final p_2 bindings;

    public BindingNode(BindingSession session) {
        super(session);
        this.key = FallbackStateKeys.stateKey;
        this.bindings = new p_2(7);
    }
}
