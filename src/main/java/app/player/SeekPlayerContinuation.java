package app.player;

import app.state.Player2;

import checks.ResultChecker;

import concurrency.TaskScope;

import androidx.media3.exoplayer.ExoPlayer;

import results.UnitResult;

import continuations.Continuation2;

import suspension.SuspendMarker;

import async.SuspendingBlock;

import functions.Callback2;

public final class SeekPlayerContinuation extends SuspendingBlock implements Callback2 {
    public final Long position;
    public final ExoPlayer player;

    public SeekPlayerContinuation(Long l, ExoPlayer exoPlayer, Continuation2 continuation) {
        super(2, continuation);
        this.position = l;
        this.player = exoPlayer;
    }

    /**
     * The new instance gets this instance's position and player and is bound to the given
     * continuation; the scope argument is not stored.
     */
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SeekPlayerContinuation(position, player, continuation);
    }

    /**
     * Runs a fresh copy at once and always returns Unit, whatever the copy's run returns.
     */
    public final Object invoke(Object obj, Object obj2) {
        SeekPlayerContinuation seekPlayer = (SeekPlayerContinuation) create( (TaskScope) obj, (Continuation2) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        seekPlayer.invokeSuspend(unit);
        return unit;
    }

    /**
     * Never suspends: it seeks only when both position and player are non-null and otherwise does
     * nothing.
     */
    public final Object invokeSuspend(Object result) {
        SuspendMarker obj = SuspendMarker.COROUTINE_SUSPENDED;
        ResultChecker.throwOnFailure(result);

        Number l = position;
        if (l != null) {
            long position = l.longValue();
            ExoPlayer player = this.player;
            if (player != null) {
                ((Player2) player).seekTo(5, position);
            }
        }
        return UnitResult.INSTANCE;
    }
}
