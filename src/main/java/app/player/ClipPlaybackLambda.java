/*
 * Same replay pattern for ViewHelpers.PlayClip. The callback stores a clip, an autoplay flag, four
 * action handlers, an optional duration and changed flags. When invoked with a composer and an
 * Integer, it calls PlayClip again with them and returns the unit result.
 */
package app.player;

import functions.ActionHandler;
import functions.Callback2;

import app.compose.runtime.UiComposer;

import app.support.ViewHelpers;

import br.com.alvebex.core.domain.clips.Clip;

import results.UnitResult;

import app.compose.runtime.ComposeRuntime;

public final class ClipPlaybackLambda implements Callback2 {
    public final Clip clip;
    public final boolean autoPlay;
    public final ActionHandler startAction;
    public final ActionHandler endAction;
    public final ActionHandler pauseAction;
    public final ActionHandler resumeAction;
    /**
     * A boxed Long, so it may be null; it is passed to PlayClip as is.
     */
    public final Long duration;
    public final int changed;

    public ClipPlaybackLambda(Clip clip,
                              boolean z2,
                              ActionHandler actionHandler,
                              ActionHandler actionHandler2,
                              ActionHandler actionHandler3,
                              ActionHandler actionHandler4,
                              Long l,
                              int i) {
        this.clip = clip;
        this.autoPlay = z2;
        this.startAction = actionHandler;
        this.endAction = actionHandler2;
        this.pauseAction = actionHandler3;
        this.resumeAction = actionHandler4;
        this.duration = l;
        this.changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is forced on, so 0 becomes 1 and 4 becomes 5, before updateChangedFlags
        // runs.
        int updateChangedFlags = ComposeRuntime.updateChangedFlags(changed | 1);
        ViewHelpers.PlayClip(clip, autoPlay, startAction, endAction, pauseAction, resumeAction, duration, composer, updateChangedFlags);
        return UnitResult.INSTANCE;
    }
}
