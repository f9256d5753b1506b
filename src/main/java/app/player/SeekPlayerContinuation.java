/*
 * Coroutine body that seeks an ExoPlayer to a stored position. create copies position and player
 * into a new instance bound to a given continuation, and invoke builds one such instance and runs
 * it at once. invokeSuspend does the seek without ever suspending.
 */
package app.player;


import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SeekPlayerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Long position;
    public final ExoPlayer player;

    public SeekPlayerContinuation(Long l, ExoPlayer exoPlayer, Continuation continuation) {
        super(2, continuation);
        this.position = l;
        this.player = exoPlayer;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new SeekPlayerContinuation(position, player, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        SeekPlayerContinuation seekPlayer = (SeekPlayerContinuation) create( (CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        seekPlayer.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any seek happens.
        ResultKt.throwOnFailure(result);

        Number l = position;
        // If either position or player is null, the call does nothing and still returns Unit; a
        // position of 5000 calls seekTo(5000).
        if (l != null) {
            long position = l.longValue();
            ExoPlayer player = this.player;
            if (player != null) {
                player.seekTo(position);
            }
        }
        return Unit.INSTANCE;
    }
}
