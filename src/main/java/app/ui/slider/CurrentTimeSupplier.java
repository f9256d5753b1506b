/*
 * Supplier that returns d_2.N applied to the stored timeMillis.
 */
package app.ui.slider;

import L0.d_2;

public final class CurrentTimeSupplier implements Bf.a_2 {
    public final int kind;
    public final long timeMillis;

    public CurrentTimeSupplier(long timeMillis, int kind) {
        this.kind = kind;
        this.timeMillis = timeMillis;
    }

    @Override // Bf.a_2
    public final Object invoke() {
        // Every kind value, 0 or any other, makes the same d_2.N(timeMillis) call.
        switch (this.kind) {
            case 0:
                return d_2.N(this.timeMillis);
            default:
                return d_2.N(this.timeMillis);
        }
    }
}
