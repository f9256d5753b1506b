package app.clips.ui;

import app.navigation2.ActionNavigator;

import br.com.alvebex.clips.ClipsFragment;
import br.com.alvebex.core.domain.clips.Clip;
import br.com.alvebex.core.domain.clips.CtaClip;
import br.com.alvebex.core.domain.model.Action;

import g6.B_2;

import mf.D_2;

public final class ClipCtaAction implements Bf.a_2 {
    public final Clip clip;
    public final int kind;
    public final ClipsFragment fragment;

    /**
     * kind is only compared with 0. Any other value, such as 1 or 7, picks the primary button.
     */
    public ClipCtaAction(Clip clip, ClipsFragment clipsFragment, int i) {
        this.kind = i;
        this.clip = clip;
        this.fragment = clipsFragment;
    }

    @Override
    public final Object invoke() {
        // Each branch runs the same steps. It takes the button's Action, gets the ActionNavigator
        // from the fragment's thirdLazy, and calls navigate with B_2.p(fragment) and that action.
        switch (this.kind) {
            case 0: {
                CtaClip secondaryButton = this.clip.getSecondaryButton();
                if (secondaryButton != null) {
                    Action action = secondaryButton.getAction();
                    // When the button or its action is null, nothing happens and D_2.a is still
                    // returned.
                    if (action != null) {
                        ((ActionNavigator) ((kotlin.Lazy) this.fragment.thirdLazy).getValue()).navigate(B_2.p(this.fragment), action);
                    }
                }
                return D_2.a;
            }
            default: {
                CtaClip primaryButton = this.clip.getPrimaryButton();
                if (primaryButton != null) {
                    Action action = primaryButton.getAction();
                    if (action != null) {
                        ((ActionNavigator) ((kotlin.Lazy) this.fragment.thirdLazy).getValue()).navigate(B_2.p(this.fragment), action);
                    }
                }
                return D_2.a;
            }
        }
    }
}
