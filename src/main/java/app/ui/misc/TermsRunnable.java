/*
 * Runnable that refreshes the terms fragment's view model; both id branches do the same, so the id
 * chosen at construction does not change what runs.
 */
package app.ui.misc;

import com.garreno.app.ui.terms.TermsFragment;

public final class TermsRunnable implements Runnable {
    public final int id;
    public final TermsFragment fragment;

    public TermsRunnable(TermsFragment termsFragment, int i) {
        this.id = i;
        this.fragment = termsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                this.fragment.getViewModel().refresh();
                return;
            default:
                this.fragment.getViewModel().refresh();
                return;
        }
    }
}
