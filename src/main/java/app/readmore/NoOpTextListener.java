/*
 * Provides one shared e_2 listener whose callback ignores every H_2 change.
 */
package app.readmore;

import c1.e_2;

import x1.H_2;

public final class NoOpTextListener implements e_2 {
    public static final NoOpTextListener INSTANCE = new NoOpTextListener();

    @Override
    public final void a(H_2 textChange) {
    }
}
