/*
 * Declares show and dismiss, plus a, which returns boolean, and h.
 */
package p;

import app.popup.n0_2;

public interface A_2 {
    boolean a();

    void dismiss();

    n0_2 h();

    void show();
}
