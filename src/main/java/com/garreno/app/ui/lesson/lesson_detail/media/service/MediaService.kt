package com.garreno.app.ui.lesson.lesson_detail.media.service

import Ah.DependencyComponent
import E.DispatchTask
import Ea.RemoteUser
import Fd.BufferPool
import H.ContainerHolder
import La.ProviderBuilder
import N.NotificationFactory
import Sh.Logger
import W2.PlayerBase
import Z2.MediaLog
import Z2.PlatformUtil
import Z2.Preconditions
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import androidx.media3.exoplayer.ExoPlayer
import c3.ContextImageLoader
import com.garreno.persistence.model.FileMediaItem
import e.ServiceTask
import e5.TaskRunnable
import f3.NotificationCallback
import f3.PlayerImpl
import g6.ComponentScopes
import h3.ServiceExceptions
import ig.MediaSessionProvider
import k0.CompactMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l4.BrowserServiceStub
import l4.ControllerRegistry
import l4.NotificationMgr
import l4.Session
import l4.SessionListener
import m4.TokenImpl
import x1.DependencyContainer
import app.player4.MediaPlaybackObserver
import app.player4.MediaServiceProvider
import app.player4.PlayerController
import app.player4.SessionActivityProvider
import ze.FixedArrayList

class MediaService : Service(), DependencyComponent {
    var session: Session? = null
    var controllerRegistry: ControllerRegistry? = null
    var notificationManager: NotificationMgr? = null
    var notificationProvider: BufferPool? = null
    var foregroundStarted = false
    var player: ExoPlayer? = null

    val lock = Any()
    val mainHandler = Handler(Looper.getMainLooper())
    val sessions = CompactMap<String, Session>(0)

    val playerViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MediaPlaybackObserver(this, 0))
    val serviceScope = CoroutineScope(Dispatchers.Main)
    val helperLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MediaPlaybackObserver(this, 1))
    val cacheLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MediaPlaybackObserver(this, 2))

    val defaultPlayUrl = "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/dummyaudio.mp3?alt=media&token=YOUR_STORAGE_TOKEN"

    val sessionListener = SessionListener(this)
    val mediaItemLazy = lazy(SessionActivityProvider(this, 0))

    companion object {
        // Same value as Service.START_STICKY. The system may restart the service with a null
        // intent, which onStartCommand handles.
        private const val defaultStartFlags = 1
    }

    override fun getContainer(): DependencyContainer {
        return ContainerHolder.get()
    }

    fun addSession(session: Session) {
        Preconditions.checkNotNull(session, "session must not be null")
        val released = session.impl.isReleased()
        Preconditions.checkArgument(!released, "session is already released")
        val previous: Session?
        synchronized(lock) {
            previous = sessions[session.impl.id]
            Preconditions.checkArgument(previous == null || previous === session, "Session ID should be unique")
            sessions[session.impl.id] = session
        }
        if (previous == null) {
            val nm = getNotificationManager()
            PlatformUtil.postOrRun(mainHandler) { nm.addSession(session) }
        }
    }

    /**
     * The Logger reads only run when a log tree is planted.
     */
    fun stopIfIdle() {
        val player = this.session?.player ?: return
        if (Logger.treeCount() > 0) {
            player.playWhenReady
            player.mediaItemCount
            player.playbackState
            Logger.debug()
        }
        // Stop the service once nothing is left to play.
        if (!player.playWhenReady || player.mediaItemCount == 0 || player.playbackState == 4) {
            if (Logger.treeCount() > 0) {
                player.playWhenReady
                player.mediaItemCount
                player.playbackState
                Logger.debug()
            }
            stopSelf()
        }
    }

    /**
     * Created once under the lock. getNotificationManager re-enters the same lock to fetch it,
     * which JVM monitors allow.
     */
    fun getNotificationProvider(): BufferPool {
        synchronized(lock) {
            if (notificationProvider == null) {
                notificationProvider = BufferPool(this)
            }
            return notificationProvider!!
        }
    }

    fun getFileMediaItem(): FileMediaItem = mediaItemLazy.value as FileMediaItem

    fun getNotificationManager(): NotificationMgr {
        synchronized(lock) {
            if (notificationManager == null) {
                // Throws if reached before the service has a base context.
                Preconditions.checkStateNotNull(baseContext, "Accessing service context before onCreate()")
                val builder = ProviderBuilder(applicationContext, 11)
                Preconditions.checkState(!builder.built)
                val factory = NotificationFactory()
                val context = builder.context as Context
                factory.context = context
                val systemService = context.getSystemService("notification") as NotificationManager?
                Preconditions.requireNonNull(systemService)
                factory.notificationManager = systemService
                factory.smallIconId = 2131231812
                builder.built = true
                notificationManager = NotificationMgr(this, factory, getNotificationProvider())
            }
            return notificationManager!!
        }
    }

    fun getPlayerViewModel(): PlayerController = playerViewModelLazy.value as PlayerController

    /**
     * Created once. The controller is attached as a listener, and the saved "playback_speed" is
     * applied, defaulting to 1.0.
     */
    fun getOrCreatePlayer(): ExoPlayer {
        if (this.player == null) {
            val player = ComponentScopes.scopeOf(this).get(ExoPlayer::class, null, null) as ExoPlayer
            val controller = getPlayerViewModel()
            controller.player = player
            (player as PlayerImpl).listeners.add(controller)
            val current = controller.player
            if (current != null) {
                val settings = controller.settings
                val saved = settings.preferences.get(Float::class.javaPrimitiveType, "playback_speed") as Float?
                val speed: Float = saved ?: 1.0f
                (current as PlayerBase).setSpeed(speed)
            }
            this.player = player
        }
        return player!!
    }

    /**
     * Returns a copy so callers can iterate without holding the lock.
     */
    fun getSessions(): ArrayList<Session> {
        synchronized(lock) {
            return ArrayList(sessions.values)
        }
    }

    fun hasSession(session: Session): Boolean {
        synchronized(lock) {
            return sessions.containsKey(session.impl.id)
        }
    }

    /**
     * Service.onCreate is invoked here rather than from the onCreate override. The controller
     * registry must exist before onBind can return it.
     */
    fun initSessionManager() {
        super.onCreate()
        synchronized(lock) {
            controllerRegistry = ControllerRegistry(this)
        }
    }

    /**
     * Service.onDestroy is invoked here. Controllers are told they are disconnected, and a
     * RemoteException from one does not stop the rest.
     */
    fun releaseSessionManager() {
        super.onDestroy()
        synchronized(lock) {
            controllerRegistry?.let { registry ->
                registry.references.clear()
                registry.handler.removeCallbacksAndMessages(null)
                for (callback in registry.callbacks) {
                    try {
                        callback.onDisconnected()
                    } catch (e: RemoteException) {
                    }
                }
                controllerRegistry = null
            }
        }
    }

    fun updateNotification(session: Session, startInForeground: Boolean) {
        val nm = getNotificationManager()
        if (nm.service.hasSession(session) && nm.shouldShowNotification(session)) {
            // The callback carries this sequence number. Cancelling below also bumps the counter,
            // so an earlier request's number stops matching the current one.
            val sequence = ++nm.notificationSequence
            val controller = nm.getController(session)
            controller.verifyThread()
            val connection = controller.connection
            val commands = if (connection.isConnected()) {
                connection.customCommands()
            } else {
                FixedArrayList.EMPTY
            }
            val callback = NotificationCallback(nm, sequence, session, 3)
            // Publishing runs on the player's application looper, not the caller's thread.
            PlatformUtil.postOrRun(Handler(session.player.applicationLooper)) {
                nm.publishNotification(session, commands, callback, startInForeground)
            }
        } else {
            val sdkInt = PlatformUtil.SDK_INT
            val service = nm.service
            // On API 24 and later the int overload is used, where 1 removes the notification.
            // Older versions use the boolean form.
            if (sdkInt >= 24) {
                service.stopForeground(1)
            } else {
                service.stopForeground(true)
            }
            nm.startedInForeground = false
            if (nm.notification != null) {
                nm.notificationCompat.manager.cancel(null, 1001)
                nm.notificationSequence++
                nm.notification = null
            }
        }
    }

    /**
     * On API 31 and later, a refused foreground start is logged and reported as false instead of
     * crashing. Every other IllegalStateException is rethrown.
     */
    fun tryStartForeground(session: Session, startInForeground: Boolean): Boolean {
        try {
            updateNotification(session, getNotificationManager().shouldRunInForeground(startInForeground))
            return true
        } catch (e: IllegalStateException) {
            if (PlatformUtil.SDK_INT < 31 || !ServiceExceptions.isForegroundStartNotAllowed(e)) {
                throw e
            }
            MediaLog.warn("MSessionService", "Failed to start foreground", e)
            mainHandler.post(ServiceTask(this, 20))
            return false
        }
    }

    fun removeSession(session: Session) {
        Preconditions.checkNotNull(session, "session must not be null")
        synchronized(lock) {
            Preconditions.checkArgument(sessions.containsKey(session.impl.id), "session not found")
            sessions.remove(session.impl.id)
        }
        val nm = getNotificationManager()
        PlatformUtil.postOrRun(mainHandler, TaskRunnable(26, nm, session))
    }

    /**
     * The media3 session action binds to the controller registry. The legacy browser action binds
     * to a per-session browser stub. Any other or missing action returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        intent ?: return null
        val action = intent.action ?: return null
        if (action != "androidx.media3.session.MediaSessionService") {
            if (action != "android.media.browse.MediaBrowserService") {
                return null
            }
            if (TextUtils.isEmpty("android.media.session.MediaController")) {
                throw IllegalArgumentException("packageName should be nonempty")
            }
            if (Build.VERSION.SDK_INT >= 28) {
                RemoteUser.create(-1, -1, "android.media.session.MediaController")
            }
            val session = session ?: return null
            addSession(session)
            val impl = session.impl
            // The browser stub is built at most once per session impl, under that impl's lock.
            val browserService = synchronized(impl.lock) {
                if (impl.browserService == null) {
                    val token = (impl.legacyStub.compatSession.impl.token.inner as TokenImpl).sessionToken
                    val stub = BrowserServiceStub(impl)
                    stub.setSessionToken(token)
                    impl.browserService = stub
                }
                impl.browserService
            }
            return browserService.onBind(Intent("android.media.browse.MediaBrowserService"))
        }
        synchronized(lock) {
            val controllerRegistry = controllerRegistry
            // Throws if binding happens after releaseSessionManager cleared the registry.
            Preconditions.requireNonNull(controllerRegistry)
            return controllerRegistry
        }
    }

    override fun onCreate() {
        // The order matters. The registry is set up first, and the player must exist before the
        // Session that wraps it.
        initSessionManager()
        if (Logger.treeCount() > 0) {
            Logger.debug()
        }
        getOrCreatePlayer()
        // getOrCreatePlayer has just assigned this player, so the non-null assertion holds.
        val player = getPlayerViewModel().player!!
        val bundle = Bundle()
        val tokenExtras = Bundle()
        val empty = FixedArrayList.EMPTY
        val bitmapLoader = MediaSessionProvider(ContextImageLoader(this))

        session = Session(
            this,
            player,
            empty,
            empty,
            empty,
            sessionListener,
            bundle,
            tokenExtras,
            bitmapLoader
        )

        serviceScope.launch(block = MediaServiceProvider(this, null))
    }

    override fun onDestroy() {
        session?.let { current ->
            current.player.release()
            // Failures while unregistering or releasing the session are swallowed so that the
            // player and the session manager are still torn down.
            try {
                synchronized(Session.globalLock) {
                    Session.instances.remove(current.impl.id)
                }
                current.impl.release()
            } catch (e: Exception) {
            }
            session = null
            if (Logger.treeCount() > 0) {
                Logger.debug()
            }
        }
        (getOrCreatePlayer() as PlayerImpl).release()
        player = null
        releaseSessionManager()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart delivers a null intent, leaving nothing to dispatch.
        if (intent == null) {
            return defaultStartFlags
        }
        // Called only to make sure the notification provider exists.
        getNotificationProvider()
        val sessionId = intent.data

        // Find the session whose URI matches the intent data.
        val session = if (sessionId != null) {
            // The search covers every session instance in the process, matched by URI, not just
            // this service's map.
            synchronized(Session.globalLock) {
                Session.instances.values.find { it.impl.uri == sessionId }
            }
        } else {
            null
        }

        // A media button with no matching session falls back to this service's own session,
        // registering it first. Handling runs on the session's application handler.
        if ("android.intent.action.MEDIA_BUTTON" == intent.action) {
            var target = session
            if (target == null) {
                if (TextUtils.isEmpty("android.media.session.MediaController")) {
                    throw IllegalArgumentException("packageName should be nonempty")
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    RemoteUser.create(-1, -1, "android.media.session.MediaController")
                }
                target = this.session ?: return defaultStartFlags
                addSession(target)
            }
            val impl = target.impl
            impl.applicationHandler.post(TaskRunnable(25, impl, intent))
        } else if (session != null && "androidx.media3.session.CUSTOM_NOTIFICATION_ACTION" == intent.action) {
            // A missing action string ignores the intent, and missing extras become an empty
            // Bundle. The action is dispatched only when the session has a controller.
            val customAction = intent.extras?.get("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION") as? String ?: return defaultStartFlags
            val customExtras = intent.extras?.get("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION_EXTRAS") as? Bundle ?: Bundle.EMPTY
            val notificationManager = getNotificationManager()
            val controller = notificationManager.getController(session)

            if (controller != null) {
                val handler = Handler(session.player.applicationLooper)
                PlatformUtil.postOrRun(handler, DispatchTask(notificationManager, session, customAction, customExtras, controller))
            }
        }
        return defaultStartFlags
    }

    override fun onTaskRemoved(intent: Intent?) {
        if (Logger.treeCount() > 0) {
            Logger.debug()
        }
        // Removing the task stops the service only when nothing is playing, so active playback
        // continues.
        stopIfIdle()
    }
}
