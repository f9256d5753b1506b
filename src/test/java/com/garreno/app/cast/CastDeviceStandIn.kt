// Stand-in for a Google Cast receiver (a device) under Robolectric, where the Cast framework finds
// none: Robolectric shadows of Play services' availability and of the Cast framework's context,
// session manager, session and media client. The session is connected while `connected` is set;
// what the app loads is kept in `loaded`, as a receiver would play it; ending the session stops it.
package com.garreno.app.cast

import android.content.Context
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.PendingResult
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

object CastDeviceStandIn {
    var connected = false
    var loaded: MediaLoadRequestData? = null
    val stateListeners = mutableListOf<CastStateListener>()
    val context: CastContext by lazy { Shadow.newInstanceOf(CastContext::class.java) }
    val sessionManager: SessionManager by lazy { Shadow.newInstanceOf(SessionManager::class.java) }
    val session: CastSession by lazy { Shadow.newInstanceOf(CastSession::class.java) }
    val client: RemoteMediaClient by lazy { Shadow.newInstanceOf(RemoteMediaClient::class.java) }

    /** A receiver is found and the user connects to it. */
    fun connect() {
        connected = true
        stateListeners.toList().forEach { it.onCastStateChanged(CastState.CONNECTED) }
    }

    fun reset() { connected = false; loaded = null; stateListeners.clear() }

    val shadows = arrayOf(ShadowAvailability::class, ShadowCastContext::class, ShadowSessionManager::class,
        ShadowSession::class, ShadowCastSession::class, ShadowRemoteMediaClient::class)

    @Implements(GoogleApiAvailability::class)
    class ShadowAvailability {
        @Implementation fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    @Implements(CastContext::class)
    class ShadowCastContext {
        companion object {
            @JvmStatic @Implementation fun getSharedInstance(context: Context): CastContext = CastDeviceStandIn.context
            @JvmStatic @Implementation fun getSharedInstance(): CastContext = CastDeviceStandIn.context
        }
        @Implementation fun getSessionManager(): SessionManager = sessionManager
        @Implementation fun getCastState(): Int = if (connected) CastState.CONNECTED else CastState.NOT_CONNECTED
        @Implementation fun addCastStateListener(listener: CastStateListener) { stateListeners += listener }
        @Implementation fun removeCastStateListener(listener: CastStateListener) { stateListeners -= listener }
    }

    @Implements(SessionManager::class)
    class ShadowSessionManager {
        @Implementation fun getCurrentCastSession(): CastSession? = if (connected) session else null
        @Implementation fun getCurrentSession(): Session? = getCurrentCastSession()
        @Implementation fun endCurrentSession(stopCasting: Boolean) {
            connected = false
            if (stopCasting) loaded = null
            stateListeners.toList().forEach { it.onCastStateChanged(CastState.NOT_CONNECTED) }
        }
        @Implementation fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {}
        @Implementation fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {}
    }

    @Implements(Session::class)
    open class ShadowSession {
        @Implementation fun isConnected(): Boolean = connected
        @Implementation fun isConnecting(): Boolean = false
    }

    @Implements(CastSession::class)
    class ShadowCastSession : ShadowSession() {
        @Implementation fun getRemoteMediaClient(): RemoteMediaClient = client
    }

    @Implements(RemoteMediaClient::class)
    class ShadowRemoteMediaClient {
        @Implementation fun load(request: MediaLoadRequestData): PendingResult<RemoteMediaClient.MediaChannelResult>? {
            loaded = request
            return null
        }
        @Implementation fun getMediaInfo(): MediaInfo? = loaded?.mediaInfo
        @Implementation fun isPlaying(): Boolean = loaded != null
    }
}
