/*
 * Runs one deferred action, chosen by the integer kind, and casts the untyped slots target, first,
 * second and third to the types that branch needs. Callers must pack the slots the way their
 * branch reads them; an object of the wrong type throws ClassCastException when run. Branches
 * cover camera surface release and capture-callback forwarding, audio track release, work
 * scheduling, library hand-offs, transport event scheduling, and media session connection, queue
 * publishing and controller commands. Kinds 0 to 19 each have a branch, and any other value falls
 * to the default branch, which reports a capture failure.
 */
package app.camera;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.AudioTrack;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Surface;

import androidx.camera.core.impl.o0_2;
import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.m_2;
import androidx.work.impl.WorkDatabase;

import app.nav.fn.InfoPanelBinding;
import app.state.PlaybackTrack;
import app.util.TypedWrapper;

import async.BitmapFuture;
import async.PendingFuture;
import async.Resolver;
import audio.AudioCleanup;
import blocking.Scaffold;
import camlog.CameraLogger;
import collect.Indices;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import common.Checks;
import common.Log;
import common.Receiver;
import core.Result;
import core.StateHolder;
import eventdispatch.EventDispatcher;
import factory.BackendFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import legacy.ItemEntry;
import legacy.MediaItemInfo;
import legacy.SessionHandle;
import app.credentials.init.MediaSessionLegacyStub;
import loading.Loader;

import mediasession.AudioPlayer;
import mediasession.ConnectResult;
import mediasession.Connection;
import mediasession.ConnectionFuture;
import mediasession.ConnectionHost;
import mediasession.ControllerCallback;
import mediasession.ControllerInfo;
import mediasession.ControllerTask;
import mediasession.Event;
import mediasession.InfoBinder;
import mediasession.LegacySessionImpl;
import mediasession.LocalSender;
import mediasession.MediaSessionImpl;
import mediasession.MediaUtils;
import mediasession.PendingResult;
import mediasession.PlayerState;
import mediasession.PlayerWrapper;
import mediasession.ResultSender;
import mediasession.SessionInfo;
import mediasession.SessionService;
import mediasession.SessionStub;

import org.json.JSONObject;

import playback.CleanupCallback;
import pool.SharedPool;
import preview.TextureViewImpl;
import processing.CompositeRepo;
import processing.SurfaceViewHolder;
import reporting.Callback;
import runtime.SerialScheduler;
import support.CallbackWrapper;
import support.Responder;
import tasks.CallbackTask;
import transport.EventContext;
import transport.EventEnvelope;
import work.WorkConstraintsTracker;
import work.WorkListener;
import workconfig.WorkSpec;

public final class DispatchTask implements Runnable {

    // Field usage varies by case below.
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind comes last and selects the branch in run, so the caller must fill target, first, second
     * and third in the order that branch casts them.
     */
    public DispatchTask(Object target, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;}

    /**
     * Builds a kind 10 task: host goes to target, mediaId to first, params to second and
     * feedSession to third, and the Connection argument is not stored.
     */
    public DispatchTask(ConnectionHost host, Connection unused, String mediaId, Bundle params, AudioPlayer feedSession) {
        this.kind = 10;
        this.target = host;
        this.first = mediaId;
        this.second = params;
        this.third = feedSession;
    }

    @Override
    public final void run() {
        // Each branch casts the slots on its own, so their types depend only on kind; a null slot
        // passes its cast and fails only where it is dereferenced.
        switch (kind) {
            case 0 -> ((SessionHost) target).attach((InfoPanelBinding) first, (Executor) second, (TypedWrapper) third);
            // Loads through the repository's source, then settles the completer: b with null once
            // load returns, or d with the exception if load throws a RuntimeException; anything
            // else propagates and leaves the completer unsettled.
            case 1 -> {
                var key = (Quality) first;
                var condition = (Map) second;
                var completer = (j_2) third;
                var repo = (CompositeRepo) target;
                try {
                    repo.source.load(key, condition);
                    completer.b(null);
                } catch (RuntimeException e) {
                    completer.d(e);
                }
            }
            // Same sequence as kind 1, but the source is read from a Loader instead of a
            // CompositeRepo.
            case 2 -> {
                var key = (Quality) first;
                var condition = (Map) second;
                var completer = (j_2) third;
                var loader = (Loader) target;
                try {
                    loader.source.load(key, condition);
                    completer.b(null);
                } catch (RuntimeException e) {
                    completer.d(e);
                }
            }
            // Every listener receives the result value first, and then the same list is handed to
            // the scheduler along with the spec and database.
            case 3 -> {
                var waitTasks = (List<WorkListener>) target;
                for (var waitTask : waitTasks) {
                    waitTask.onResult(((Result) first).value);
                }
                WorkConstraintsTracker.schedule((WorkSpec) second, (WorkDatabase) third, waitTasks);
            }
            // Kinds 4 to 6 only unpack the slots and forward them, in slot order, to a static
            // method of the named library class.
            case 4 -> com.facebook.appevents.suggestedevents.ViewOnClickListener.a((JSONObject) target, (String) first, (ViewOnClickListener) second, (String) third);
            case 5 -> {
                var key = (String) first;
                var afterUpload = (Consumer) second;
                var afterDownload = (Consumer) third;
                var storagePlugin = (AWSS3StoragePlugin) target;
                com.amplifyframework.storage.s3.AWSS3StoragePlugin.d(storagePlugin, key, afterUpload, afterDownload);
            }
            case 6 -> com.google.firebase.crashlytics.internal.metadata.UserMetadata.c((UserMetadata) target, (String) first, (Map) second, (List) third);
            case 7 -> {
                var textureViewImpl = (TextureViewImpl) target;
                var surface = (Surface) first;
                var originalSurfaceRequest = (m_2) second;
                var textureListener = (TextureListener) third;

                CameraLogger.debug(
                        "TextureViewImpl",
                        "Safe to release surface.");

                // The holder is dispatched and cleared before the surface itself is released.
                if (textureViewImpl.surfaceViewHolder != null) {
                    textureViewImpl.surfaceViewHolder.dispatch();
                    textureViewImpl.surfaceViewHolder = null;
                }
                surface.release();

                // Clear the fields only if they still refer to these objects.
                if (textureViewImpl.surfaceFuture == originalSurfaceRequest) {
                    textureViewImpl.surfaceFuture = null;
                }
                if (textureViewImpl.textureListener == textureListener) {
                    textureViewImpl.textureListener = null;
                }
            }
            case 8 -> {
                var audioTrack = (AudioTrack) target;
                var onTrackReleased = (CleanupCallback) first;
                var handler = (Handler) second;
                var cleanup = (AudioCleanup) third;
                // Release AudioTrack and notify callback if applicable.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The callback is posted only when one was given and the handler's looper
                    // thread is alive, because a message posted to a dead looper never runs.
                    if (onTrackReleased != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new CallbackTask(12, onTrackReleased, cleanup));
                    }

                    // The shared executor is reference counted and this runs in finally, even if
                    // flush or release throws. Each release decrements refCount under POOL_LOCK,
                    // and only the release that reaches 0 shuts the executor down and nulls it;
                    // for example, two users go from 2 to 1, then to 0 on the second release.
                    synchronized (SharedPool.POOL_LOCK) {
                        if (--SharedPool.refCount == 0) {
                            SharedPool.executor.shutdown();
                            SharedPool.executor = null;
                        }
                    }
                }
            }
            case 9 -> {
                var holder = (StateHolder) target;
                var disconnected = (AtomicBoolean) first;
                var msg = (Event) second;
                var success = (AtomicBoolean) third;
                // Under the holder's lock, the event is handled only while disconnected is false;
                // once it is true, the event is dropped and success is set to true instead.
                synchronized (holder.lock) {
                    if (!disconnected.get()) {
                        holder.handle(msg);
                    } else {
                        success.set(true);
                    }
                } // synchronized
            }
            case 10 -> {
                var manager = (ConnectionHost) target;
                var feed = (AudioPlayer) third;
                var mediaId = (String) first;
                var params = (Bundle) second;
                // Wraps the host, player, media id and params in a new task and runs it on the
                // host's executor, so this branch only hands the work off.
                var connection = new com.google.firebase.crashlytics.internal.common.g_2(manager, feed, mediaId, params);
                manager.executor.execute(connection);
            }
            // Resolve the player future and hand it the pending result; release the connection on failure.
            case 11 -> {
                PendingFuture future = (ConnectionFuture) first;
                var connectedFuture = (PendingResult) second;
                var seq = (Connection) third;
                var manager = (ConnectionHost) target;
                try {
                    // A zero timeout means the future must already be complete; if it is not, the
                    // TimeoutException sends control to the catch and the connection is released.
                    var player = (AudioPlayer) future.get(0, TimeUnit.MILLISECONDS);
                    // The listener is updated only while seq is still the host's current
                    // connection, but the player is connected either way.
                    if (manager.isCurrent(seq)) {
                        var i = connectedFuture.connection;
                        connectedFuture.listener.update(i, false);
                    }
                    player.connect(connectedFuture);
                } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
                    // Any failure to obtain the player, whether cancellation, execution error,
                    // interruption or timeout, releases seq from the tracker instead of
                    // connecting.
                    manager.tracker.release(seq);
                }
            }
            // Collect futures and send completed list unless some are still pending.
            case 12 -> {
                var droid = (MediaSessionLegacyStub) target;
                var doneCount = (AtomicInteger) first;
                var trackCount = (ArrayList<PlaybackTrack>) second;
                var futures = (ArrayList<BitmapFuture>) third;
                // Each run counts one finished load, and only the run whose count equals the
                // number of tracks builds and publishes the queue; with 3 tracks, the first two
                // runs return and the third publishes.
                var completedCount = doneCount.incrementAndGet();
                if (completedCount == trackCount.size()) {
                    ArrayList list = new ArrayList();
                    // Futures and tracks are read by the same index, so the two lists must line up
                    // position by position; a null future leaves that item without a bitmap.
                    for (var i = 0; i < futures.size(); ++i) {
                        var future = futures.get(i);
                        Bitmap bitmap = null;
                        if (future != null) {
                            try {
                                bitmap = (Bitmap) Scaffold.getDone(future);
                            } catch (CancellationException | ExecutionException e) {
                                // A failed bitmap is only logged, and the item is still added with
                                // a null bitmap.
                                Log.error(e, "MediaSessionLegacyStub", "Failed to get bitmap");
                            }
                        }
                        var track = trackCount.get(i);
                        MediaItemInfo info = MediaUtils.toItemInfo(track, bitmap);
                        // The queue id comes from the position i, not from the track.
                        var itemId = MediaUtils.toQueueId(i);
                        list.add(new ItemEntry(null, info, itemId));
                    }
                    var legacyImpl = (LegacySessionImpl) droid.impl;
                    LegacySessionImpl.publishQueue(list, legacyImpl.sessionCompat);
                }
            }
            case 13 -> {
                // The connect result is stored in the reference before signal, so whoever waits on
                // the responder can read it once signalled.
                ConnectResult result = ((SessionService) target)
                                .connector.onConnect((ControllerInfo) second);
                ((AtomicReference)first).set(result);
                ((Responder)third).signal();
            }
            // Handles one connection request: the controller leaves the pending set, is registered
            // with the commands it was granted, and receives the session info through responder,
            // while r records whether onConnected was sent.
            case 14 -> {
                var controller = (ControllerInfo) first;
                var session = (MediaSessionImpl) second;
                var responder = (ResultSender) third;
                var host = (SessionStub) target;
                var bindings = host.controllers;
                var r = 0;
                try {
                    // Removal comes first so that the controller leaves the pending set even when
                    // the session is already released; every early return below still runs finally
                    // and reports a disconnection.
                    host.pendingControllers.remove(controller);
                    if (session.isReleased()) {
                        return;
                    }
                    var callback = (ControllerCallback) controller.callback;
                    Checks.checkNotNull(callback);
                    IBinder binder = callback.stub.asBinder();
                    ConnectResult result = session.onConnect(controller);
                    // A repeated request is only logged, and addController is still called with
                    // the new result.
                    if (bindings.isConnected(controller)) {
                        Log.warning("MediaSessionStub",
                                        "Controller "
                                                + controller
                                                + " has sent connection"
                                                + " request multiple times");
                    }
                    bindings.addController(
                            binder,
                            controller,
                            result.sessionCommands,
                            result.playerCommands);
                    o0_2 config = bindings.getRecord(controller);
                    // A missing record after addController ends the request as a disconnection.
                    if (config == null) {
                        Log.warning("MediaSessionStub", "Ignoring connection request from unknown controller info");
                        return;
                    }
                    var eventsListener = session.player;
                    PlayerState playerState = host.createPlayerState(eventsListener.isReady());
                    var surfaceToken = (MediaSession.Token) ((SessionHandle)
                            session.legacyStub.sessionCompat.impl)
                                    .token
                                    .wrapped;
                    Indices playerCommands =
                            result.customLayout;
                    // Layout and media buttons from the connect result take precedence, and the
                    // session's own values are used only when these are null.
                    if (playerCommands == null) {
                        playerCommands = session.customLayout;
                    }
                    Indices playerExtraCommands =
                            result.mediaButtons;
                    if (playerExtraCommands == null) {
                        playerExtraCommands = session.mediaButtons;
                    }
                    var connectionResult =
                                    new SessionInfo(
                                            1006001300,
                                            4,
                                            host,
                                            session.activity,
                                            playerCommands,
                                            playerExtraCommands,
                                            session.state,
                                            result.sessionCommands,
                                            result.playerCommands,
                                            eventsListener.getState(),
                                            session.extrasHolder.source.getExtras(),
                                            session.sessionExtras,
                                            playerState,
                                            surfaceToken);
                    // Rechecked after building the info, so a release in the meantime still ends
                    // as a disconnection rather than a connection.
                    if (session.isReleased()) {
                        return;
                    }
                    var version =
                            config.l();
                    var result2 =
                            responder instanceof LocalSender;
                    // A LocalSender gets the info object itself, wrapped in a binder inside the
                    // bundle; any other sender gets the info serialized by toBundle for the
                    // controller's version.
                    if (result2) {
                        var args = new Bundle();
                        var mediaSessionInfoRunnable =
                                new InfoBinder(connectionResult);
                        args.putBinder(SessionInfo.BINDER_KEY, mediaSessionInfoRunnable);
                        responder.onConnected(version, args);
                    } else {
                        responder.onConnected(version, connectionResult.toBundle(controller.version));
                    }
                    // Set only after onConnected returns without throwing, so a RemoteException
                    // from it still leads to onDisconnected in finally.
                    r = 1;
                    if (!session.notifyEagerly || !MediaSessionImpl.isTrustedController(controller)) {
                        session.callback.getClass();
                    }
                } catch (RemoteException e) {
                } finally {
                    // Report the disconnection unless the connection was sent.
                    if (r == 0) {
                        try {
                            // A RemoteException here is swallowed, so the finally block does not
                            // throw.
                            responder.onDisconnected();
                        } catch (RemoteException e) {}
                    }
                }
            }
            case 15 -> {
                var executor = (Resolver) first;
                var listener = (Receiver) second;
                var bitmapFuture = (BitmapFuture) third;
                var service = (MediaSessionImpl) target;
                // When the session is released, the listener is skipped and the resolver still
                // completes with null; otherwise any Throwable from the listener fails the
                // resolver instead of propagating.
                if (!service.isReleased()) {
                    try {
                        listener.accept(bitmapFuture);
                        executor.complete(null);
                    } catch (Throwable t) {
                        executor.fail(t);
                    }
                } else {
                    executor.complete(null);
                }
            }
            case 16 -> {
                var task = (ControllerTask) first;
                var controller = (ControllerInfo) second;
                var bindings = (List) third;
                MediaSessionImpl session = (MediaSessionImpl) target;
                // The command runs against the session's current player only while the session is
                // not released; otherwise the task is dropped without notice.
                if (!session.isReleased()) {
                    PlayerWrapper mediaButtonPreferenceController = session.player;
                    task.perform(mediaButtonPreferenceController, controller, bindings);
                }
            }
            case 17 -> {
                // Schedule the event on its registered backend and report the outcome.
                var envelope = (EventEnvelope) first;
                var backendName = envelope.backendName;
                var callback = (Callback) second;
                var context = (EventContext) third;
                var dispatcher = (EventDispatcher) target;

                try {
                    var backend = dispatcher.backends.get(backendName);
                    // An unknown backend name is reported to the callback as an
                    // IllegalArgumentException, and nothing is scheduled.
                    if (backend == null) {
                        var error = "Transport backend '" + backendName + "' is not registered";
                        EventDispatcher.logger.warning(error);
                        callback.onComplete(new IllegalArgumentException(error));
                        return;
                    }

                    // The backend decorates the context, and the event is queued on the scheduler
                    // inside a SurfaceViewHolder built with 19; onComplete(null) follows as soon
                    // as schedule returns, so it marks the hand-off rather than the later
                    // processing.
                    var encoded = ((BackendFactory) backend).decorate(context);
                    ((SerialScheduler) dispatcher.scheduler).schedule(new SurfaceViewHolder(dispatcher, envelope, encoded, 19));
                    callback.onComplete(null);
                } catch (Exception e) {
                    // Any exception from lookup, decoration or scheduling is logged and passed to
                    // the callback, so failures also reach the caller.
                    EventDispatcher.logger.warning("Error scheduling event " + e.getMessage());
                    callback.onComplete(e);
                }
            }
            // Standard wrapper for CameraCaptureSession.CaptureCallback.
            case 18 -> ((CameraCaptureSession.CaptureCallback) ((CallbackWrapper) target).callback)
                            .onCaptureCompleted((CameraCaptureSession) first,
                                    (CaptureRequest) second,
                                    (TotalCaptureResult) third);
            // Forwards a partial capture result to the wrapped callback, with the same slot layout
            // as kind 18.
            case 19 -> ((CameraCaptureSession.CaptureCallback) ((CallbackWrapper) target).callback)
                            .onCaptureProgressed((CameraCaptureSession) first,
                                    (CaptureRequest) second,
                                    (CaptureResult) third);
            // Any kind other than 0 to 19 lands here and is reported as a capture failure.
            default -> ((CameraCaptureSession.CaptureCallback) ((CallbackWrapper) target).callback)
                    .onCaptureFailed((CameraCaptureSession) first,
                            (CaptureRequest) second,
                            (CaptureFailure) third);
        }
    } // run()
}
