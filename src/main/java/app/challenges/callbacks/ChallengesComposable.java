/*
 * Provides the two composable bodies for the challenges fragment, with classId choosing which one
 * runs. Id 0 builds the challenge screen: it fills the available space, reads the view model
 * through the fragment's lazy holder, and remembers two callbacks bound to the fragment. Any other
 * id wraps an id-0 instance around the same fragment in a composable lambda and renders it inside
 * ThemedContainer. Both bodies skip their work when the changed flags and the composer allow
 * skipping.
 */
package app.challenges.callbacks;

import functions.ActionHandler;
import functions.Function0;
import functions.Function2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerCompanion;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.EmptyValue;

import app.challenge2.ChallengeScreenKt;

import app.sync.ChallengeViewModel;

import app.theme.ThemedContainer;

import app.compose.internal.ComposableLambdas;

import androidx.compose.foundation.layout.FillElement;

import br.com.alvebex.challenges.presentation.ChallengesFragment;

import lang.LazyHolder;
import lang.Unit;

public final class ChallengesComposable implements Function2 {
    // Selects which composable body this instance runs.
    public final int classId;
    public final ChallengesFragment fragment;

    /**
     * A classId of 0 is the screen body; every other value acts as the themed wrapper that creates
     * an id-0 instance for the same fragment.
     */
    public ChallengesComposable(ChallengesFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // Skip the body when nothing changed and the composer allows skipping.
                if ((flags & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    FillElement element = androidx.compose.foundation.layout.c_2.c;
                    ChallengesFragment challengesFragment = this.fragment;
                    // The view model is read through the fragment's lazy holder each time this
                    // body runs, not cached in this object.
                    ChallengeViewModel value = (ChallengeViewModel) ((LazyHolder) challengesFragment.challengesViewModel).getValue();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Each replace group pairs a changed() check on the fragment with its
                    // remembered slot. A new handler is built on first composition (slot still
                    // empty) or when a different fragment instance arrives; otherwise the stored
                    // one is reused, so ChallengeScreen gets the same callback object across
                    // recompositions.
                    composerImpl.startReplaceGroup(-1253339890);
                    boolean fragmentChanged = composerImpl.changed(challengesFragment);
                    Object remembered = composerImpl.rememberedValue();
                    EmptyValue emptyValue = ComposerCompanion.empty;
                    if (fragmentChanged || remembered == emptyValue) {
                        remembered = new ChallengesHandler(challengesFragment, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    ActionHandler handler = (ActionHandler) remembered;
                    composerImpl.endReplaceGroup(false);
                    // The second group keeps its own fixed key and repeats the same remember
                    // pattern for the no-argument action, so the two remembered slots never share
                    // a position.
                    composerImpl.startReplaceGroup(-1253336603);
                    boolean fragmentChanged2 = composerImpl.changed(challengesFragment);
                    Object remembered2 = composerImpl.rememberedValue();
                    if (fragmentChanged2 || remembered2 == emptyValue) {
                        remembered2 = new ChallengesAction(challengesFragment, 1);
                        composerImpl.updateRememberedValue(remembered2);
                    }
                    Function0 action = (Function0) remembered2;
                    composerImpl.endReplaceGroup(false);
                    // ChallengeScreen receives the fill modifier, the view model and both
                    // remembered callbacks.
                    ChallengeScreenKt.ChallengeScreen(element, value, handler, action, composerImpl, 6);
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Skipping keeps the output this group produced in the previous composition.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = ((Number) obj2).intValue();
                if ((flags2 & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    // The inner body is a new id-0 instance sharing this fragment, wrapped as a
                    // composable lambda under a fixed key and drawn as the content of
                    // ThemedContainer.
                    ThemedContainer.render(ComposableLambdas.composableLambda(1389286411, new ChallengesComposable(this.fragment, 0), composer2), composer2, 6);
                } else {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
