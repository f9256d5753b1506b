/*
 * Reports a clip as opened once, when the pager's current page reached through j() equals this
 * clip's position. Three things must hold: the page matches, shownState is still false, and the id
 * is not null. Then shownState is set and a ClipStatusUpdateTask for the id goes to F_2.D under
 * the view model's scope. Because the flag is set first, later runs for the same page send
 * nothing.
 */
package app.clips.ui;

import L0.d0_2;

import Ug.C_2;

import androidx.lifecycle.ViewModelKt;

import app.clips.sync.ClipStatusUpdateTask;
import app.clips.sync.ClipSyncContext;

import br.com.alvebex.core.domain.clips.Clip;

import mf.D_2;

import Ug.F_2;

public final class OpenClipCoroutine extends tf.i_2 implements Bf.n_2 {
    public final w0.d_2 pager;
    public final int position;
    public final Clip clip;
    public final d0_2 shownState;
    public final ClipSyncContext viewModel;

    public OpenClipCoroutine(w0.d_2 pagerState, int position, Clip clip, d0_2 mutableState, ClipSyncContext viewModel, rf.e_2 continuation) {
        super(2, continuation);
        this.pager = pagerState;
        this.position = position;
        this.clip = clip;
        this.shownState = mutableState;
        this.viewModel = viewModel;
    }

    @Override
    public final rf.e_2 create(Object obj, rf.e_2 continuation) {
        return new OpenClipCoroutine(this.pager, this.position, this.clip, this.shownState, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        OpenClipCoroutine coroutine = (OpenClipCoroutine) create((C_2) scope, (rf.e_2) continuation);
        D_2 unit = D_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Number id;
        sf.a_2 coroutineSingletons = sf.a_2.COROUTINE_SUSPENDED;
        g5.e_2.u(result);
        // The checks stop at the first failure, and id is only assigned when the first two pass. A
        // null id leaves shownState false, so a later run can try again.
        if (this.pager.j() == this.position && !((Boolean) this.shownState.getValue()).booleanValue() && (id = this.clip.getId()) != null) {
            int intValue = id.intValue();
            this.shownState.setValue(true);
            F_2.D(ViewModelKt.getViewModelScope(this.viewModel), null, null, new ClipStatusUpdateTask(this.viewModel, intValue, null), 3);
        }
        return D_2.a;
    }
}
