/*
 * Marks a clip as liked once playback passes 80 percent and hands a ClipArchiveTask for it to
 * F_2.D under the view model's scope. invoke builds a fresh instance through create and runs
 * invokeSuspend directly. That body never suspends, so invoke returns D_2.a whatever happens.
 */
package app.clips.ui;

import L0.d0_2;

import Ug.C_2;
import Ug.F_2;

import androidx.lifecycle.ViewModelKt;

import app.clips.player.PlaybackState;
import app.clips.sync.ClipArchiveTask;
import app.clips.sync.ClipSyncContext;

import br.com.alvebex.core.domain.clips.Clip;

import mf.D_2;

public final class AutoLikeCoroutine extends tf.i_2 implements Bf.n_2 {
    /**
     * Despite the name, this holder is read as a PlaybackState, and only its percent field is
     * used.
     */
    public final d0_2 scrollState;
    /**
     * Shared with the caller. It is set to true here, so it also blocks any later run from sending
     * the task again.
     */
    public final d0_2 likedState;
    public final Clip clip;
    public final ClipSyncContext viewModel;

    public AutoLikeCoroutine(Clip clip, d0_2 mutableState, d0_2 mutableState2, ClipSyncContext viewModel, rf.e_2 continuation) {
        super(2, continuation);
        this.clip = clip;
        this.scrollState = mutableState;
        this.likedState = mutableState2;
        this.viewModel = viewModel;
    }

    @Override
    public final rf.e_2 create(Object obj, rf.e_2 continuation) {
        return new AutoLikeCoroutine(this.clip, this.scrollState, this.likedState, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AutoLikeCoroutine coroutine = (AutoLikeCoroutine) create((C_2) scope, (rf.e_2) continuation);
        D_2 unit = D_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        sf.a_2 coroutineSingletons = sf.a_2.COROUTINE_SUSPENDED;
        g5.e_2.u(result);
        // The test is strict: percent 80 does nothing, while 81 with liked false goes on.
        if (((PlaybackState) this.scrollState.getValue()).percent > 80 && !((Boolean) this.likedState.getValue()).booleanValue()) {
            // Set before the id check, so a clip whose id is null is still marked liked locally,
            // but no task is sent.
            this.likedState.setValue(true);
            Number id = this.clip.getId();
            if (id != null) {
                int intValue = id.intValue();
                F_2.D(ViewModelKt.getViewModelScope(viewModel), null, null, new ClipArchiveTask(viewModel, intValue, null), 3);
            }
        }
        return D_2.a;
    }
}
