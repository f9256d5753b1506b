/*
 * Three small callbacks on the clips fragment, chosen by kind.
 */
package app.clips.ui;

import br.com.alvebex.clips.ClipsFragment;

import g6.B_2;

import mf.D_2;

public final class FragmentAction implements Bf.a_2 {
    public final int kind;
    public final ClipsFragment fragment;

    public FragmentAction(ClipsFragment clipsFragment, int i) {
        this.kind = i;
        this.fragment = clipsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // kind 0 returns the clips list held by the fragment's view-state holder.
                return ((ClipsViewState) this.fragment.clipsStateViewModel.getValue()).clips;
            case 1:
                // kind 1 gives true only for a positive value, so 0 and -3 both give false.
                return Boolean.valueOf(((Number) this.fragment.firstLazy.getValue()).intValue() > 0);
            default:
                // Any other kind calls u() on B_2.p(fragment) and returns D_2.a.
                B_2.p(this.fragment).u();
                return D_2.a;
        }
    }
}
