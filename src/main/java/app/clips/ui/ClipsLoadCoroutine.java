/*
 * Starts either a load or a search for the clips screen, checking the fragment's state once per
 * run. If ClipsFragment.isReady reports true, a ClipLoadTask gets the integer held by the
 * fragment's firstLazy. Otherwise a ClipSearchTask gets the stored key. The task goes to F_2.D
 * under the view model's scope, and invoke runs the non-suspending body straight through.
 */
package app.clips.ui;

import Ug.C_2;
import Ug.F_2;

import androidx.lifecycle.ViewModelKt;

import app.clips.sync.ClipLoadTask;
import app.clips.sync.ClipSearchTask;
import app.clips.sync.ClipSyncContext;

import br.com.alvebex.clips.ClipsFragment;

import mf.D_2;

public final class ClipsLoadCoroutine extends tf.i_2 implements Bf.n_2 {
    public final ClipSyncContext viewModel;
    public final ClipsFragment fragment;
    /**
     * Used only in the search branch, so it may go unused when the fragment is ready.
     */
    public final String key;

    public ClipsLoadCoroutine(ClipsFragment clipsFragment, ClipSyncContext viewModel, String str, rf.e_2 continuation) {
        super(2, continuation);
        this.fragment = clipsFragment;
        this.viewModel = viewModel;
        this.key = str;
    }

    @Override
    public final rf.e_2 create(Object obj, rf.e_2 continuation) {
        return new ClipsLoadCoroutine(this.fragment, this.viewModel, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ClipsLoadCoroutine coroutine = (ClipsLoadCoroutine) create((C_2) scope, (rf.e_2) continuation);
        D_2 unit = D_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        sf.a_2 coroutineSingletons = sf.a_2.COROUTINE_SUSPENDED;
        g5.e_2.u(result);
        if (ClipsFragment.isReady(this.fragment)) {
            // Reading firstLazy here forces its value. A stored value that is not a Number would
            // make the cast fail.
            F_2.D(ViewModelKt.getViewModelScope(this.viewModel), null, null, new ClipLoadTask(this.viewModel, ((Number) this.fragment.firstLazy.getValue()).intValue(), null), 3);
        } else {
            F_2.D(ViewModelKt.getViewModelScope(this.viewModel), null, null, new ClipSearchTask(this.viewModel, this.key, null), 3);
        }
        return D_2.a;
    }
}
