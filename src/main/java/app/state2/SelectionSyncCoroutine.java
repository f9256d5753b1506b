/*
 * Coroutine step that pushes the current selection into a BindingSession. For each entry in
 * selectionState it calls session.b().b(entry), unless that entry already appears in the list held
 * by session.b().e_3.a or in excluded. It runs in one pass without suspending.
 */
package app.state2;

import Bf.n_2;

import L0.d0_2;

import Ug.C_2;

import Xg.f0_2;

import java.util.List;
import java.util.Set;

import mf.D_2;

import q4.b0_2;
import q4.p_2;

public final class SelectionSyncCoroutine extends tf.i_2 implements n_2 {
    public final BindingSession session;
    public final d0_2 selectionState;
    public final W0.r_2 excluded;

    public SelectionSyncCoroutine(d0_2 selectionState, BindingSession session, W0.r_2 excluded, rf.e_2 continuation) {
        super(2, continuation);
        this.selectionState = selectionState;
        this.session = session;
        this.excluded = excluded;
    }

    @Override
    public final rf.e_2 create(Object value, rf.e_2 continuation) {
        return new SelectionSyncCoroutine(this.selectionState, this.session, this.excluded, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SelectionSyncCoroutine selectionSyncCoroutine = (SelectionSyncCoroutine) create((C_2) scope, (rf.e_2) continuation);
        D_2 unit = D_2.a;
        selectionSyncCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        sf.a_2 coroutineSingletons = sf.a_2.COROUTINE_SUSPENDED;
        g5.e_2.u(result);
        // The state value must be a Set, or the cast throws; a set holds no duplicates, so each
        // entry is considered once.
        for (p_2 entry : (Set<p_2>) this.selectionState.getValue()) {
            b0_2 session = this.session;
            // Example: with selection {A, B, C}, list [A] and excluded {C}, only B is passed to b.
            if (!((List) ((f0_2) session.b().e_3.a).getValue()).contains(entry) && !this.excluded.contains(entry)) {
                session.b().b(entry);
            }
        }
        return D_2.a;
    }
}
