/*
 * Handles a like gesture that carries an e1.c_2 position. It may send a sync, then marks the clip
 * liked in the shared list and the local flag, and then starts a RandomOffsetEffect with that
 * position and clickedState.
 */
package app.clips.ui;

import L0.d0_2;

import Ug.F_2;

import app.clips.state.ClipsUiState;

import app.clips.sync.ClipSyncContext;

import br.com.alvebex.core.domain.clips.Clip;

import mf.D_2;

public final class LikeClipAction implements Bf.k_2 {
    public final Zg.c_2 scope;
    public final Clip clip;
    public final d0_2 clipsState;
    public final ClipSyncContext viewModel;
    public final d0_2 likedState;
    public final d0_2 clickedState;
    public final int index;

    public LikeClipAction(Clip clip, Zg.c_2 scope, int i, ClipSyncContext viewModel, d0_2 mutableState, d0_2 mutableState2, d0_2 mutableState3) {
        this.clip = clip;
        this.scope = scope;
        this.index = i;
        this.viewModel = viewModel;
        this.clipsState = mutableState;
        this.likedState = mutableState2;
        this.clickedState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        e1.c_2 offset = (e1.c_2) obj;
        // The check comes before the list entry is set to liked. That is why SyncClipCoroutine is
        // only sent when this Clip was not liked already, and repeat gestures only replay the
        // effect.
        if (!clip.isLiked()) {
            F_2.D(this.scope, null, null, new SyncClipCoroutine(this.clip, this.viewModel, null), 3);
        }
        ((Clip) ((ClipsUiState) this.clipsState.getValue()).clips.get(this.index)).setLiked(true);
        // The list entry at index is updated in place before the flag changes. The list item and
        // this.clip are read as separate references.
        this.likedState.setValue(true);
        F_2.D(this.scope, null, null, new RandomOffsetEffect(offset, this.clickedState, null), 3);
        return D_2.a;
    }
}
