/*
 * Captures every argument of a NavigationHost.showClip call so the composer can invoke it again
 * later as a two-argument callback. invoke receives the composer and an Integer, then replays the
 * stored clip, position range, start and end actions, handlers, mute flag and modifier. It returns
 * the unit result. All fields are final, so each replay uses the values captured at construction.
 */
package app.player;

import functions.ActionHandler;
import functions.Callback0;
import functions.Callback2;

import app.compose.runtime.ComposeRuntime;
import app.compose.runtime.UiComposer;

import ui.UiModifier;

import br.com.alvebex.core.domain.clips.Clip;

import results.UnitResult;

import util.NavigationHost;

public final class ClipPlaybackAction implements Callback2 {
    public final Clip clip;
    public final boolean autoPlay;
    public final long startPosition;
    public final long endPosition;
    public final Callback0 startAction;
    public final Callback0 endAction;
    public final ActionHandler onStart;
    public final ActionHandler onEnd;
    public final boolean muted;
    public final UiModifier modifier;
    /**
     * Flags recorded with the original call; invoke sets their lowest bit before passing them
     * through updateChangedFlags.
     */
    public final int changed;

    public ClipPlaybackAction(Clip clip,
                              boolean z,
                              long startPosition,
                              long endPosition,
                              Callback0 startAction,
                              Callback0 endAction,
                              ActionHandler actionHandler,
                              ActionHandler actionHandler2,
                              boolean z2, UiModifier
                                      modifier,
                              int i) {
        this.clip = clip;
        this.autoPlay = z;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.startAction = startAction;
        this.endAction = endAction;
        this.onStart = actionHandler;
        this.onEnd = actionHandler2;
        this.muted = z2;
        this.modifier = modifier;
        this.changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // For example, changed = 6 becomes 7 before updateChangedFlags transforms it; only the
        // composer differs from one call to the next.
        int updateChangedFlags = ComposeRuntime.updateChangedFlags(changed | 1);
        Clip clip = this.clip;
        boolean z = autoPlay;
        long j = startPosition;
        long j2 = endPosition;
        Callback0 function0 = startAction;
        Callback0 function02 = endAction;
        ActionHandler actionHandler = onStart;
        ActionHandler actionHandler2 = onEnd;
        boolean z2 = muted;

        UiModifier modifier = this.modifier;

        // Argument order must match showClip's parameters: the two Callback0 values and the two
        // ActionHandler values have matching types, so a swap would compile unnoticed.
        NavigationHost.showClip(clip, z, j, j2, function0, function02, actionHandler, actionHandler2, z2, modifier, composer, updateChangedFlags);
        return UnitResult.INSTANCE;
    }
}
