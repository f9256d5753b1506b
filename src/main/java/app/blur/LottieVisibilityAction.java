/*
 * Coroutine step that hides a Lottie animation once it has finished. When the animation state's
 * progress value is exactly 1.0, visibleState is set to false; otherwise nothing changes. It never
 * suspends, so one call runs the check once.
 */
package app.blur;

import Bf.n_2;

import L0.d0_2;

import Ug.C_2;

import com.airbnb.lottie.compose.LottieAnimationState;

import mf.D_2;

public final class LottieVisibilityAction extends tf.i_2 implements n_2 {
    public final LottieAnimationState animationState;
    public final d0_2 visibleState;

    public LottieVisibilityAction(LottieAnimationState animationState, d0_2 visibleState, rf.e_2 continuation) {
        super(2, continuation);
        this.animationState = animationState;
        this.visibleState = visibleState;
    }

    @Override
    public final rf.e_2 create(Object value, rf.e_2 continuation) {
        return new LottieVisibilityAction(this.animationState, this.visibleState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call makes a fresh instance bound to the given continuation, runs its body at once
        // and returns Unit.
        LottieVisibilityAction lottieVisibilityAction = (LottieVisibilityAction) create((C_2) scope, (rf.e_2) continuation);
        D_2 unit = D_2.a;
        lottieVisibilityAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        sf.a_2 coroutineSingletons = sf.a_2.COROUTINE_SUSPENDED;
        g5.e_2.u(result);
        // Exact float comparison: a progress such as 0.999 leaves the view visible.
        if (((Number) this.animationState.getValue()).floatValue() == 1.0f) {
            this.visibleState.setValue(Boolean.FALSE);
        }
        return D_2.a;
    }
}
