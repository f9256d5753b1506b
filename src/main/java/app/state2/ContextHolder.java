/*
 * Passes its K_2 provider to I_2 and adds no state of its own.
 */
package app.state2;

import q4.I_2;
import q4.K_2;

public final class ContextHolder extends I_2 {
    public ContextHolder(K_2 provider) {
        super(provider);
    }
}
