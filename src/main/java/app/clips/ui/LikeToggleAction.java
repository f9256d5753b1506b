/*
 * Applies a toggled like value to the UI right away, then starts a LikeSyncCoroutine with the same
 * boolean to sync it.
 */
package app.clips.ui;

import L0.d0_2;

import Ug.F_2;

import app.clips.state.ClipsUiState;

import br.com.alvebex.core.domain.clips.Clip;

import app.clips.sync.ClipSyncContext;

import mf.D_2;

public final class LikeToggleAction implements Bf.k_2 {
    public final d0_2 likedState;
    public final d0_2 likedFlagState;
    public final Clip clip;
    public final ClipSyncContext viewModel;
    public final Zg.c_2 scope;
    public final int index;

    public LikeToggleAction(int index, Zg.c_2 scope, d0_2 mutableState, d0_2 mutableState2, Clip clip, ClipSyncContext viewModel) {
        this.index = index;
        this.scope = scope;
        this.likedState = mutableState;
        this.likedFlagState = mutableState2;
        this.clip = clip;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean, or the cast fails before any state changes.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ((Clip) ((ClipsUiState) this.likedState.getValue()).clips.get(this.index)).setLiked(Boolean.valueOf(booleanValue));
        // The list entry at index and the flag are both set before the sync is started, so the UI
        // never waits on it.
        this.likedFlagState.setValue(Boolean.valueOf(booleanValue));
        F_2.D(this.scope, null, null, new LikeSyncCoroutine(this.clip, booleanValue, this.viewModel, null), 3);
        return D_2.a;
    }
}
