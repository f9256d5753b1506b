/*
 * A one-shot coroutine body that applies or undoes immersive display for an activity, reading the
 * MutableState once per run. When the state is true it requests orientation 6 and hides the system
 * bars; when false it requests orientation -1 and shows them again. The SDK level picks the
 * platform path: the WindowInsetsController API on 30 and later, decor-view visibility flags below
 * that.
 */
package app.player.ui;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.activity.ComponentActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ImmersiveModeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComponentActivity $activity;
    public final MutableState $immersive;

    public ImmersiveModeEffect(ComponentActivity activity, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.$immersive = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance bound to the new continuation but sharing the same
        // activity and state objects.
        return new ImmersiveModeEffect(this.$activity, this.$immersive, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so invoke runs it to completion at once and returns Unit
        // whatever happens inside.
        ImmersiveModeEffect immersiveModeEffect = (ImmersiveModeEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        immersiveModeEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure instead of running the body.
        kotlin.ResultKt.throwOnFailure(obj);
        Activity act = this.$activity;
        // A null activity makes the effect a no-op.
        if (act != null) {
            Window window = act.getWindow();
            if (((Boolean) this.$immersive.getValue()).booleanValue()) {
                act.setRequestedOrientation(6);
                // Window.getInsetsController exists only from API 30, so older devices take the
                // decor-view branch.
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowInsetsController insetsController = window.getInsetsController();
                    if (insetsController != null) {
                        insetsController.hide(WindowInsets.Type.systemBars());
                        insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    }
                } else {
                    window.getDecorView().setSystemUiVisibility(5894);
                }
            } else {
                act.setRequestedOrientation(-1);
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowInsetsController insetsController = window.getInsetsController();
                    if (insetsController != null) {
                        insetsController.show(WindowInsets.Type.systemBars());
                    }
                } else {
                    window.getDecorView().setSystemUiVisibility(0);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
