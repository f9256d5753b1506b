package app.clips.ui;

import Ug.C_2;
import Ug.F_2;

import androidx.lifecycle.ViewModelKt;

import app.clips.sync.ClipLikeTask;
import app.clips.sync.ClipSyncContext;

import br.com.alvebex.core.domain.clips.Clip;

import mf.D_2;

/**
 * Starts a ClipLikeTask for the clip's id in the view model scope, so the task outlives this
 * coroutine.
 */
public final class SyncClipCoroutine extends tf.i_2 implements Bf.n_2 {
    public final Clip clip;
    public final ClipSyncContext viewModel;

    public SyncClipCoroutine(Clip clip, ClipSyncContext clipSyncContext, rf.e_2 continuation) {
        super(2, continuation);
        this.clip = clip;
        this.viewModel = clipSyncContext;
    }

    @Override
    public final rf.e_2 create(Object obj, rf.e_2 continuation) {
        return new SyncClipCoroutine(this.clip, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SyncClipCoroutine coroutine = (SyncClipCoroutine) create((C_2) scope, (rf.e_2) continuation);
        D_2 unit = D_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        sf.a_2 coroutineSingletons = sf.a_2.COROUTINE_SUSPENDED;
        g5.e_2.u(result);
        Number id = this.clip.getId();
        // A clip without an id has nothing to send, so no task starts.
        if (id != null) {
            F_2.D(ViewModelKt.getViewModelScope(this.viewModel), null, null, new ClipLikeTask(this.viewModel, id.intValue(), null), 3);
        }
        return D_2.a;
    }
}
