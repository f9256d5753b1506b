// Stand-in for a Google Cast receiver (a device) under Robolectric, where the Cast framework finds
// none: Robolectric shadows of Play services' availability and of the Cast framework's context,
// session manager, session and media client. The session is connected while `connected` is set;
// what the app loads is kept in `loaded`, as a receiver would play it; ending the session stops it.
package com.garreno.app.cast

import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Holds the state that every shadow below reads or writes; as an object it outlives a single test,
 * so reset must clear it between tests.
 */
object CastDeviceStandIn {
    /**
     * Drives getCastState, getCurrentCastSession and Session.isConnected, all three at once.
     */
    var connected = false
    /**
     * Set by ShadowRemoteMediaClient.load; while non-null the client reports playing, so
     * isPlaying, hasMediaSession and getPlayerState follow it.
     */
    var loaded: MediaLoadRequestData? = null
    /**
     * Filled by addCastStateListener; connect and endCurrentSession call each entry.
     */
    val stateListeners = mutableListOf<CastStateListener>()
    /**
     * Lazy, so every shared-instance call returns this one context once it has been created.
     */
    val context: CastContext by lazy { Shadow.newInstanceOf(CastContext::class.java) }
    val sessionManager: SessionManager by lazy { Shadow.newInstanceOf(SessionManager::class.java) }
    /**
     * Handed out only while connected; otherwise getCurrentCastSession gives null.
     */
    val session: CastSession by lazy { Shadow.newInstanceOf(CastSession::class.java) }
    val client: RemoteMediaClient by lazy { Shadow.newInstanceOf(RemoteMediaClient::class.java) }

    /** A receiver is found and the user connects to it. */
    fun connect() {
        connected = true
        // toList takes a snapshot, so a listener that removes itself inside its callback does not
        // change the list while it is being iterated.
        stateListeners.toList().forEach { it.onCastStateChanged(CastState.CONNECTED) }
    }

    /**
     * Leaves the four lazy instances in place; only their state goes back to a new, unconnected
     * device.
     */
    fun reset() { connected = false; loaded = null; stateListeners.clear() }

    /**
     * The six shadow classes that a Robolectric configuration installs together so the fields
     * above take effect.
     */
    val shadows = arrayOf(ShadowAvailability::class, ShadowCastContext::class, ShadowSessionManager::class,
        ShadowSession::class, ShadowCastSession::class, ShadowRemoteMediaClient::class)

    @Implements(GoogleApiAvailability::class)
    class ShadowAvailability {
        // SUCCESS tells the app that Play services are present, so it goes on to set up Cast.
        @Implementation fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    @Implements(CastContext::class)
    class ShadowCastContext {
        companion object {
            /**
             * Each static way to reach the shared context, including zzb, returns the same lazy
             * instance.
             */
            @JvmStatic @Implementation fun getSharedInstance(context: Context): CastContext = CastDeviceStandIn.context
            @JvmStatic @Implementation fun getSharedInstance(): CastContext = CastDeviceStandIn.context
            @JvmStatic @Implementation fun zzb(context: Context): CastContext = CastDeviceStandIn.context
            /**
             * Tasks.forResult gives an already completed task, so the app's listener on it gets
             * the context at once.
             */
            @JvmStatic @Implementation fun getSharedInstance(context: Context, executor: Executor): Task<CastContext> = Tasks.forResult(CastDeviceStandIn.context)
        }
        /** The receivers of the app's receiver application, as the Cast button offers them. */
        @Implementation fun getMergedSelector(): MediaRouteSelector = MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(getCastOptions().receiverApplicationId)).build()
        /**
         * The same manager object on every call, whatever the connection state.
         */
        @Implementation fun getSessionManager(): SessionManager = sessionManager
        /** The options of the provider that the app's manifest names, as the framework reads them. */
        @Implementation fun getCastOptions(): CastOptions {
            val app = ApplicationProvider.getApplicationContext<Context>()
            val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            // Reads the provider class name from the manifest meta-data and builds it with its
            // no-argument constructor. The !! throws if the key is absent, and the receiver id it
            // returns feeds getMergedSelector.
            return (Class.forName(info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)!!)
                .getDeclaredConstructor().newInstance() as OptionsProvider).getCastOptions(app)
        }
        /**
         * Only CONNECTED or NOT_CONNECTED is ever reported, decided by the connected flag alone.
         */
        @Implementation fun getCastState(): Int = if (connected) CastState.CONNECTED else CastState.NOT_CONNECTED
        /**
         * Adding the same listener twice gets it notified twice; removal drops one entry.
         */
        @Implementation fun addCastStateListener(listener: CastStateListener) { stateListeners += listener }
        @Implementation fun removeCastStateListener(listener: CastStateListener) { stateListeners -= listener }
    }

    @Implements(SessionManager::class)
    class ShadowSessionManager {
        @Implementation fun getCurrentCastSession(): CastSession? = if (connected) session else null
        @Implementation fun getCurrentSession(): Session? = getCurrentCastSession()
        /**
         * With stopCasting false the loaded request survives. After load then
         * endCurrentSession(false), connected is false but isPlaying still answers true.
         */
        @Implementation fun endCurrentSession(stopCasting: Boolean) {
            connected = false
            if (stopCasting) loaded = null
            stateListeners.toList().forEach { it.onCastStateChanged(CastState.NOT_CONNECTED) }
        }
        /**
         * Session manager listeners are never called, so the app sees connects and disconnects
         * only through cast state listeners.
         */
        @Implementation fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {}
        @Implementation fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {}
    }

    @Implements(Session::class)
    open class ShadowSession {
        @Implementation fun isConnected(): Boolean = connected
        /**
         * The session never reports a connection in progress: it is either connected or not.
         */
        @Implementation fun isConnecting(): Boolean = false
    }

    @Implements(CastSession::class)
    class ShadowCastSession : ShadowSession() {
        @Implementation fun getRemoteMediaClient(): RemoteMediaClient = client
        /**
         * No device object is offered, so callers get null for the device.
         */
        @Implementation fun getCastDevice(): CastDevice? = null
        @Implementation fun addCastListener(listener: Cast.Listener) {}
        @Implementation fun removeCastListener(listener: Cast.Listener) {}
        @Implementation fun isMute(): Boolean = false
    }

    @Implements(RemoteMediaClient::class)
    class ShadowRemoteMediaClient {
        @Implementation fun load(request: MediaLoadRequestData): PendingResult<RemoteMediaClient.MediaChannelResult>? {
            // Keeps the request as the receiver's media; no pending result is returned, so no
            // result callback fires.
            loaded = request
            return null
        }
        /**
         * Returns the media of the last load, or null before any load and after a stopping end.
         */
        @Implementation fun getMediaInfo(): MediaInfo? = loaded?.mediaInfo
        @Implementation fun isPlaying(): Boolean = loaded != null
        // what the expanded controller and its buttons ask of the receiver's player
        @Implementation fun addListener(listener: RemoteMediaClient.Listener) {}
        @Implementation fun removeListener(listener: RemoteMediaClient.Listener) {}
        @Implementation fun registerCallback(callback: RemoteMediaClient.Callback) {}
        @Implementation fun unregisterCallback(callback: RemoteMediaClient.Callback) {}
        /**
         * Reports the progress listener as accepted, though no progress is ever sent.
         */
        @Implementation fun addProgressListener(listener: RemoteMediaClient.ProgressListener, periodMs: Long): Boolean = true
        @Implementation fun removeProgressListener(listener: RemoteMediaClient.ProgressListener) {}
        @Implementation fun getMediaStatus(): MediaStatus? = null
        @Implementation fun hasMediaSession(): Boolean = loaded != null
        /**
         * PLAYING once something is loaded, IDLE otherwise; pause and buffering states never
         * occur.
         */
        @Implementation fun getPlayerState(): Int = if (loaded != null) MediaStatus.PLAYER_STATE_PLAYING else MediaStatus.PLAYER_STATE_IDLE
        @Implementation fun getIdleReason(): Int = MediaStatus.IDLE_REASON_NONE
        @Implementation fun isPaused(): Boolean = false
        @Implementation fun isBuffering(): Boolean = false
        @Implementation fun isLiveStream(): Boolean = false
        @Implementation fun isPlayingAd(): Boolean = false
        @Implementation fun isLoadingNextItem(): Boolean = false
        /**
         * Position stays at zero whatever was loaded.
         */
        @Implementation fun getApproximateStreamPosition(): Long = 0
        /**
         * Uses the loaded media's stream duration, falling back to 0 when nothing is loaded.
         */
        @Implementation fun getStreamDuration(): Long = loaded?.mediaInfo?.streamDuration ?: 0
        @Implementation fun getApproximateAdBreakClipPositionMs(): Long = 0
        @Implementation fun getApproximateLiveSeekableRangeStart(): Long = 0
        @Implementation fun getApproximateLiveSeekableRangeEnd(): Long = 0
        @Implementation fun zzt(): Boolean = false
        @Implementation fun zzu(): Boolean = false
        @Implementation fun zzw(): Boolean = false
    }
}
