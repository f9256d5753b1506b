package app.clips.ui;

import Ug.C_2;
import Ug.F_2;

import androidx.lifecycle.ViewModelKt;

import app.clips.sync.ClipDeleteTask;
import app.clips.sync.ClipLikeTask;
import app.clips.sync.ClipSyncContext;

import br.com.alvebex.core.domain.clips.Clip;

import mf.D_2;

/**
 * Starts a ClipLikeTask when liked is true and a ClipDeleteTask (the like taken back) otherwise,
 * using the clip's id.
 */
public final class LikeSyncCoroutine extends tf.i_2 implements Bf.n_2 {
    public final Clip clip;
    public final ClipSyncContext viewModel;
    public final boolean liked;

    public LikeSyncCoroutine(Clip clip, boolean liked, ClipSyncContext viewModel, rf.e_2 continuation) {
        super(2, continuation);
        this.clip = clip;
        this.liked = liked;
        this.viewModel = viewModel;
    }

    @Override
    public final rf.e_2 create(Object obj, rf.e_2 continuation) {
        return new LikeSyncCoroutine(this.clip, this.liked, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LikeSyncCoroutine coroutine = (LikeSyncCoroutine) create((C_2) scope, (rf.e_2) continuation);
        D_2 unit = D_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        sf.a_2 coroutineSingletons = sf.a_2.COROUTINE_SUSPENDED;
        g5.e_2.u(result);
        Number id = clip.getId();
        // Without an id neither task starts, and the caller's local like state stays as it was
        // set.
        if (id != null) {
            int intValue = id.intValue();
            if (this.liked) {
                // Both tasks run in the view model scope, so leaving the screen does not cancel
                // them.
                F_2.D(ViewModelKt.getViewModelScope(this.viewModel), null, null, new ClipLikeTask(this.viewModel, intValue, null), 3);
            } else {
                F_2.D(ViewModelKt.getViewModelScope(this.viewModel), null, null, new ClipDeleteTask(this.viewModel, intValue, null), 3);
            }
        }
        return D_2.a;
    }
}
