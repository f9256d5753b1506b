/*
 * Holds a kind tag plus two untyped slots (primary, secondary) and a boolean flag, and each
 * constructor and method reads those slots as a different set of types. In the image-reader path,
 * primary is an ImageReader and secondary is a lock that every reader call synchronizes on. The
 * future callbacks branch on kind to handle a video surface-update result, a notification bitmap
 * load, or a playback-resumption result. The companion's transaction helpers expect a ScatterMap
 * in primary and a CallbackVector in secondary, and its dynamic-range helpers are stateless checks
 * over DynamicRange sets. Callers must pair each method with the constructor that set up matching
 * slot types, because every method casts the slots and fails with ClassCastException or
 * NullPointerException otherwise.
 */
package app.camera2

import app.camera.DynamicRange
import app.camera.FavoriteUpdateBlock
import app.camera.ImageAvailableForwarder
import app.camera.ImageBlock
import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.media.Image
import android.media.ImageReader
import android.net.ConnectivityManager
import android.net.Network
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import androidx.camera.core.impl.ImageReaderProxy
import backhandling.BackEventCollector
import backhandling.BackHandlerCallback
import cache.SlotCache
import channels.EventChannel
import channels.OverflowPolicy
import characteristics.CameraCharacteristicsWrapper
import checks.Checks
import collectionutil.CollectionUtils
import com.onesignal.U0
import com.onesignal.v1_2
import concurrent.ResultCallback
import config.ConfigSource
import connectivity.NetworkMonitor
import coroutine.CancellableJob
import coroutine.Launchers
import descriptors.CallableDescriptor
import descriptors.TypeParameterDescriptor
import errors.Failures
import factories.IndexedSupplier
import funcref.EncodingReference
import functions.Action
import functions.Mapper
import functions.SuspendHandler
import futures.CameraFutureCallback
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import lambdas.PairBoundLambda
import logging.CameraLogger
import mainthread.MainHandlers
import mappedlist.MappedLists
import media.MediaLog
import media.MediaUtil
import nodes.NodeRecord
import nodes.NodeTransactions
import nodes.TrackedNode
import notificationcallback.NotificationRequest
import notifications.NotificationBuilder
import notifypost.NotificationHolder
import notifypost.NotificationPostTask
import pointerevents.PointerInputEvent
import pointerinput.PointerIds
import pointerinput.PointerInputEventData
import profiles.DynamicRangeProfiles
import profiles.DynamicRangeProfilesImpl
import registry.IndexedRegistry
import requests.Request
import resolve.DescriptorEquivalence
import resumption.ResumptionSource
import scatter.ScatterMap
import scatter.ScatterTables
import scopes.LaunchScope
import selection.CrossStatus
import selection.SelectableInfo
import session.ControllerInfo
import session.MediaItemsWithStartPosition
import session.MediaSessionHandle
import session.NotificationController
import session.SessionImpl
import session.SessionStub
import session.SessionUtils
import sessiontasks.ControllerTask
import strings.StringBuilders
import suppliers.MemoizingSupplier
import textencoding.Encoding
import textencoding.PercentEncoding
import textutil.Strings
import typecheck.SurfaceProvider
import types.TypeConstructor
import urlpath.DecodedSegments
import urlpath.EncodedSegments
import urlpath.UrlPath
import video.SourceState
import video.VideoCaptureController

/**
 * Implements several proxy and callback interfaces at once, and which of them does meaningful work
 * depends on kind and on the constructor used.
 */
class ImageSource : ImageReaderProxy, CameraFutureCallback<Any?>, ResultCallback<Any?>, SurfaceProvider {

    /**
     * Set once by every constructor; onFailure, onSuccess and toString switch on it, and the
     * values assigned here include 1, 4, 5, 6, 8, 9, 11, 12, 13, 16 and 18.
     */
    @JvmField
    val kind: Int

    /**
     * First payload slot, for example an ImageReader, a segment list, a ScatterMap, a reflective
     * method name, a NetworkMonitor or a ControllerInfo, depending on the constructor.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second payload slot; in the reader path it is the lock object, so it must be non-null there
     * or each `secondary!!` throws NullPointerException.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Per-kind switch: no listener installed for the reader, trailing slash for paths, callback
     * registered for the network monitor, handoff path for notifyChange, play requested for
     * sessions.
     */
    @JvmField
    var flag: Boolean = false

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    private fun ignoreFailure(error: Throwable) {}

    /**
     * Identical constructors are equal; otherwise only a pair of type parameters can match,
     * decided by DescriptorEquivalence with both stored descriptors and flag. For example, a class
     * classifier compared with a type parameter returns false.
     */
    override fun compare(c1: TypeConstructor, c2: TypeConstructor): Boolean {
        val descriptorA = primary as CallableDescriptor
        val descriptorB = secondary as CallableDescriptor
        val equal: Boolean
        if (c1 == c2) {
            equal = true
        } else {
            val classifier1 = c1.classifier()
            val classifier2 = c2.classifier()
            if (classifier1 is TypeParameterDescriptor && classifier2 is TypeParameterDescriptor) {
                val equivalence = DescriptorEquivalence.INSTANCE
                val pairLambda = PairBoundLambda(16, descriptorA, descriptorB)
                equal = equivalence.areTypeParametersEquivalent(classifier1, classifier2, flag, pairLambda)
            } else {
                equal = false
            }
        }
        return equal
    }

    /**
     * Under the reader lock, fetches the newest image and wraps it in an ImageBlock; if the reader
     * is not ready, it returns null instead of throwing.
     */
    override fun acquireLatestImage(): FavoriteUpdateBlock? {
        synchronized(secondary!!) {
            val image: Image? = try {
                (primary as ImageReader).acquireLatestImage()
            } catch (re: RuntimeException) {
                // Exact string match: any other message, including a null one, is rethrown, and
                // only this one is turned into a null image.
                if ("ImageReaderContext is not initialized" != re.message) {
                    throw re
                }
                null
            }
            if (image != null) {
                return ImageBlock(image)
            }
        }
        return null
    }

    /**
     * Every reader query takes the same lock as acquire and close, so a query never runs in the
     * middle of a close.
     */
    override fun getImageFormat(): Int {
        synchronized(secondary!!) {
            return (primary as ImageReader).imageFormat
        }
    }

    override fun close() {
        synchronized(secondary!!) {
            (primary as ImageReader).close()
        }
    }

    /**
     * Sets flag to true under the lock to record that no listener is installed;
     * setOnImageAvailableListener sets it back to false.
     */
    override fun clearOnImageAvailableListener() {
        synchronized(secondary!!) {
            flag = true
            (primary as ImageReader).setOnImageAvailableListener(null, null)
        }
    }

    /**
     * Scans the pointer list of the PointerInputEvent in secondary for the first entry whose id
     * equals position, and returns that entry's issuesEnterExit. For example, with ids 3 and 7 and
     * position 7, the second entry decides; an empty list or no match gives false.
     */
    fun hasFrameAt(position: Long): Boolean {
        val pointers = (secondary as PointerInputEvent).pointers as ArrayList<*>
        val size = pointers.size
        var i = 0
        var match: Any?
        while (true) {
            if (i >= size) {
                match = null
                break
            }
            match = pointers[i]
            if (PointerIds.equalsImpl((match as PointerInputEventData).id, position)) {
                break
            }
            i++
        }
        // When the loop runs off the end, match is null, so the elvis fallback returns false.
        val data = match as PointerInputEventData?
        return data?.issuesEnterExit ?: false
    }

    override fun getHeight(): Int {
        synchronized(secondary!!) {
            return (primary as ImageReader).height
        }
    }

    override fun getWidth(): Int {
        synchronized(secondary!!) {
            return (primary as ImageReader).width
        }
    }

    /**
     * Builds a UrlPath from the segment list produced by parseSegments, using flag as the
     * trailing-slash marker.
     */
    fun toUrlPath(): UrlPath {
        return UrlPath(CollectionUtils.toList(primary as ArrayList<*>), flag)
    }

    /**
     * Closes the channel in primary with a CancellationException carrying the message "onBack
     * cancelled", and only then cancels the job in secondary.
     */
    fun cancel() {
        val cancellation = CancellationException("onBack cancelled")
        (primary as EventChannel).closeOrCancel(true, cancellation)
        (secondary as CancellableJob).cancel(null)
    }

    override fun getSurface(): Surface? {
        synchronized(secondary!!) {
            return (primary as ImageReader).surface
        }
    }

    /**
     * A null request counts as removed and returns true. Otherwise the request is removed from
     * both sets (both removes always run) and cleared if either set held it. For example, a
     * request held only in the weak set gives true and is cleared; one held in neither gives false
     * and is left alone.
     */
    fun clearAndRemove(request: Request?): Boolean {
        var removed = true
        if (request == null) {
            return true
        }
        val wasTracked = (primary as MutableSet<Request>).remove(request)
        if (!(secondary as HashSet<Request>).remove(request) && !wasTracked) {
            removed = false
        }
        if (removed) {
            request.clear()
        }
        return removed
    }

    /**
     * Failure side of the future callbacks, chosen by kind; kinds without a branch ignore the
     * error.
     */
    override fun onFailure(error: Throwable) {
        when (kind) {
            4 -> {
                // A cancellation is expected when a newer surface update replaces this one, so
                // only other exceptions are logged.
                if (error !is CancellationException) {
                    CameraLogger.warn(
                        "VideoCapture",
                        "Surface update completed with unexpected exception",
                        error,
                    )
                }
            }
            12 -> {
                // While flag is set, a failed bitmap load is silent, just as onSuccess then skips
                // posting.
                if (!flag) {
                    MediaLog.warn("NotificationProvider", "Failed to load bitmap: " + error.message)
                }
            }
            13 -> {
                if (error is UnsupportedOperationException) {
                    MediaLog.warnWithError(
                        "MediaSessionImpl",
                        "UnsupportedOperationException: Make sure to implement" +
                                " MediaSession.Callback.onPlaybackResumption() if you add a media button" +
                                " receiver to your manifest or if you implement the recent media" +
                                " item contract with your MediaLibraryService.",
                        error,
                    )
                } else {
                    MediaLog.error(
                        "MediaSessionImpl",
                        "Failure calling" +
                                " MediaSession.Callback.onPlaybackResumption(): " +
                                error.message,
                        error,
                    )
                }
                // Whatever the failure type, the play action still runs, but without applying new
                // media items as onSuccess does.
                val sessionImpl = secondary as SessionImpl
                MediaUtil.handlePlayButtonAction(sessionImpl.playerWrapper)
                // flag records whether the controller asked for play, and only then is its
                // interaction marked finished.
                if (flag) {
                    sessionImpl.onPlayerInteractionFinished(primary as ControllerInfo)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The parameter carries a per-kind result: a Bitmap for kind 12 and
     * MediaItemsWithStartPosition for kind 13 and the default branch; kind 4 ignores it.
     */
    override fun onSuccess(bitmap: Any?) {
        when (kind) {
            4 -> {
                val controller = secondary as VideoCaptureController
                val surfaceUpdateFuture = controller.surfaceUpdateFuture
                // Identity check: a result from a future that has since been replaced as the
                // controller's surfaceUpdateFuture is ignored.
                if (primary as androidx.concurrent.futures.m_2 === surfaceUpdateFuture) {
                    val currentState = controller.sourceState
                    // INACTIVE is never overwritten. Otherwise flag picks the streaming state, and
                    // the observable is updated only on a real change: ACTIVE_NON_STREAMING with
                    // flag true switches and publishes, while an unchanged state publishes
                    // nothing.
                    if (currentState != SourceState.INACTIVE) {
                        val newState = if (flag) {
                            SourceState.ACTIVE_STREAMING
                        } else {
                            SourceState.ACTIVE_NON_STREAMING
                        }
                        if (newState != currentState) {
                            controller.sourceState = newState
                            controller.sourceStateObservable().update(newState)
                        }
                    }
                }
            }
            12 -> {
                val loadedBitmap = bitmap as Bitmap
                // When flag is set, the loaded bitmap is dropped and no notification is posted.
                if (!flag) {
                    val builder = primary as NotificationBuilder
                    builder.setLargeIcon(loadedBitmap)
                    val notification = NotificationHolder(builder.build())
                    val request = secondary as NotificationRequest
                    val notificationController = request.controller as NotificationController
                    val notificationId = request.notificationId
                    val session = request.session as MediaSessionHandle
                    val task = NotificationPostTask(notificationId, 2, notificationController, session, notification)
                    // Posting runs on the controller's main executor, not on the thread that
                    // completed the future.
                    notificationController.mainExecutor.execute(task)
                }
            }
            13 -> {
                val mediaItems = bitmap as MediaItemsWithStartPosition
                val sessionImpl = secondary as SessionImpl
                // Items are applied to the player before the play action, so playback starts on
                // the resumed items.
                SessionUtils.applyMediaItems(sessionImpl.playerWrapper, mediaItems)
                MediaUtil.handlePlayButtonAction(sessionImpl.playerWrapper)
                if (flag) {
                    sessionImpl.onPlayerInteractionFinished(primary as ControllerInfo)
                }
            }
            else -> {
                // The result, controller and play request are captured with this object into a
                // ControllerTask, which MediaUtil.postOrRun hands to the session's application
                // handler.
                val mediaItems = bitmap as MediaItemsWithStartPosition
                val sessionImpl = (secondary as SessionStub).sessionImpl
                val handler = sessionImpl.applicationHandler
                val controller = primary as ControllerInfo
                val playRequested = flag
                val task = com.google.firebase.crashlytics.internal.common.i_2(this, mediaItems, playRequested, controller)
                MediaUtil.postOrRun(handler, ControllerTask(sessionImpl, controller, task))
            }
        }
    }

    /**
     * Compares the raw start and end handle offsets: start 2 and end 5 give NOT_CROSSED, 5 and 2
     * give CROSSED, and equal offsets give COLLAPSED.
     */
    fun crossStatus(): CrossStatus {
        val info = secondary as SelectableInfo
        val start = info.rawStartHandleOffset
        val end = info.rawEndHandleOffset
        return if (start < end) {
            CrossStatus.NOT_CROSSED
        } else if (start > end) {
            CrossStatus.CROSSED
        } else {
            CrossStatus.COLLAPSED
        }
    }

    /**
     * Does nothing when a callback is already registered or no listener is in secondary. If
     * registration throws a RuntimeException, flag stays false so a later call tries again.
     */
    fun register() {
        if (!flag && !(secondary as HashSet<*>).isEmpty()) {
            val monitor = primary as NetworkMonitor
            val managerSupplier = monitor.connectivityManagerSupplier as MemoizingSupplier
            val activeNetwork: Network? = (managerSupplier.get() as ConnectivityManager).activeNetwork
            var registered = false
            // The initial connectivity state comes from activeNetwork before registering, so it is
            // set even if registration then fails.
            monitor.isConnected = activeNetwork != null
            try {
                (managerSupplier.get() as ConnectivityManager).registerDefaultNetworkCallback(
                    monitor.networkCallback as NetworkStateCallback
                )
                registered = true
            } catch (e: RuntimeException) {
                // Level 5 is Log.WARN, so the failure is logged only when that tag allows
                // warnings.
                if (Log.isLoggable("ConnectivityMonitor", 5)) {
                    Log.w("ConnectivityMonitor", "Failed to register callback", e)
                }
            }
            flag = registered
        }
    }

    /**
     * For each observer, unwrapping WeakReferences and skipping cleared ones, this finds the
     * method named by primary whose single parameter is exactly the runtime class of state.
     * getDeclaredMethod does not see inherited methods, so those observers are skipped after
     * printing the NoSuchMethodException. A null state throws at `state!!`.
     */
    fun notifyChange(state: Any?): Boolean {
        var notified = false
        for (entry in secondary as ArrayList<*>) {
            var observer = entry
            if (observer is WeakReference<*>) {
                observer = observer.get()
            }
            if (observer != null) {
                val observerClass = observer.javaClass
                try {
                    val declaredMethod: Method = observerClass.getDeclaredMethod(primary as String, state!!.javaClass)
                    declaredMethod.isAccessible = true
                    // With flag set, the call is passed to v1_2.Q wrapped in U0 instead of being
                    // invoked on this thread.
                    if (flag) {
                        val unusedState: com.onesignal.l = com.onesignal.m_2.a
                        v1_2.Q(U0(declaredMethod, observer, state, 0))
                    } else {
                        try {
                            declaredMethod.invoke(observer, state)
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: InvocationTargetException) {
                            e.printStackTrace()
                        }
                    }
                    // Counts as notified once the method is found, even if the direct invoke then
                    // threw and was only printed.
                    notified = true
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                }
            }
        }
        return notified
    }

    /**
     * Refills the segment list from scratch: "" gives no segments and flag false, and "/" gives no
     * segments and flag true. For "/a/b/", the leading slash goes, flag becomes true, the trailing
     * slash is removed, and "a" and "b" are mapped in order.
     */
    fun parseSegments(path: String, mapper: Mapper) {
        val segments = primary as ArrayList<Any?>
        segments.clear()
        if (path == "") {
            flag = false
        } else if (path == "/") {
            flag = true
        } else {
            val trimmed = Strings.removePrefix(path, "/")
            flag = Strings.endsWith(trimmed, '/')
            for (segment in Strings.split(if (flag) Strings.removeSuffix(trimmed, "/") else trimmed, charArrayOf('/'), 0, 6)) {
                segments.add(mapper.invoke(segment))
            }
        }
    }

    /**
     * Kind 2 prints the selection layout with crossStatus and info, kind 3 appends the request
     * count and the paused flag to the default text, and other kinds use Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> "SingleSelectionLayout(isStartHandle=" + flag + ", crossed=" + crossStatus() + ", info=\n\t" +
                    (secondary as SelectableInfo) + ")"
            3 -> StringBuilders.appendWithSuffix(
                StringBuilder().append(super.toString()).append("{numRequests=")
                    .append((primary as Set<*>).size).append(", isPaused="), flag, "}"
            )
            else -> super.toString()
        }
    }

    override fun getMaxImages(): Int {
        synchronized(secondary!!) {
            return (primary as ImageReader).maxImages
        }
    }

    /**
     * Reparses the path with a mapper that refers to encodableFromEncoded on PercentEncoding.PATH,
     * so the input is read as already-encoded text.
     */
    fun setEncodedPath(encoded: String) {
        parseSegments(
            encoded,
            EncodingReference(
                1, PercentEncoding.PATH, Encoding::class.java, "encodableFromEncoded",
                "encodableFromEncoded(Ljava/lang/String;)Laws/smithy/kotlin/runtime/text/encoding/Encodable;", 0, 21
            )
        )
    }

    /**
     * Same as acquireLatestImage, including the tolerated not-initialized exception, but takes the
     * next queued image.
     */
    override fun acquireNextImage(): FavoriteUpdateBlock? {
        synchronized(secondary!!) {
            val image: Image? = try {
                (primary as ImageReader).acquireNextImage()
            } catch (re: RuntimeException) {
                if ("ImageReaderContext is not initialized" != re.message) {
                    throw re
                }
                null
            }
            if (image != null) {
                return ImageBlock(image)
            }
        }
        return null
    }

    /**
     * Clears flag and installs an ImageAvailableForwarder built from this, the caller's executor
     * and the listener; the reader delivers its callbacks on the main-thread handler.
     */
    override fun setOnImageAvailableListener(
        listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor
    ) {
        synchronized(secondary!!) {
            flag = false
            val forwarder = ImageAvailableForwarder(this, executor, listener)
            (primary as ImageReader).setOnImageAvailableListener(forwarder, MainHandlers.mainThreadHandler())
        }
    }

    /**
     * Only kind is set; both slots stay null and flag stays false.
     */
    constructor(kind: Int, unusedFlag: Boolean) {
        this.kind = kind
    }

    /**
     * Same fields as the four-argument constructor above, with a different argument order.
     */
    constructor(secondary: Any?, primary: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
        this.flag = flag
    }

    constructor(flag: Boolean, primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 5 starts an empty segment list in primary and puts in secondary a mapped list built
     * over that same list with the encodableFromEncoded reference. Kind 8 prepares an empty
     * transaction map and a 16-slot callback vector. Any other kind prepares the two request sets
     * that clearAndRemove uses.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                val segments = ArrayList<Any?>()
                primary = segments
                val decoded = DecodedSegments.INSTANCE
                val pathEncoding = PercentEncoding.PATH
                MappedLists.mapped(
                    segments, decoded,
                    EncodingReference(
                        1, pathEncoding, Encoding::class.java, "encodableFromDecoded",
                        "encodableFromDecoded(Ljava/lang/String;)Laws/smithy/kotlin/runtime/text/encoding/Encodable;",
                        0, 18
                    )
                )
                secondary = MappedLists.mapped(
                    segments, EncodedSegments.INSTANCE,
                    EncodingReference(
                        1, pathEncoding, Encoding::class.java, "encodableFromEncoded",
                        "encodableFromEncoded(Ljava/lang/String;)Laws/smithy/kotlin/runtime/text/encoding/Encodable;",
                        0, 19
                    )
                )
                flag = false
            }
            8 -> {
                val emptyMetadata = ScatterTables.EMPTY_METADATA
                primary = ScatterMap()
                val callbacks = arrayOfNulls<Action>(16)
                secondary = CallbackVector(callbacks)
            }
            else -> {
                // Being backed by WeakHashMap, this set drops a request once nothing else
                // references it, while secondary keeps its entries until removed.
                primary = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
                secondary = HashSet<Any?>()
            }
        }
    }

    /**
     * Kind 6 reflective notifier: observers are added to the list in secondary, and flag selects
     * the handoff path in notifyChange.
     */
    constructor(methodName: String, fireOnMainThread: Boolean) {
        kind = 6
        primary = methodName
        flag = fireOnMainThread
        secondary = ArrayList<Any?>()
    }

    /**
     * Kind 1 reader wrapper: a fresh private object serves as the lock, and flag starts true
     * because no listener is installed yet.
     */
    constructor(reader: ImageReader) {
        kind = 1
        secondary = Any()
        flag = true
        primary = reader
    }

    /**
     * Kind 11 keeps the context and a SlotCache. Every other kind builds a NetworkMonitor whose
     * ConnectivityManager comes through a MemoizingSupplier, with an empty listener set, so
     * register() does nothing until a listener is added.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                primary = context
                secondary = SlotCache(7)
            }
            else -> {
                secondary = HashSet<Any?>()
                val supplierLambda = IndexedSupplier(context, 11, false)
                val managerSupplier = MemoizingSupplier(supplierLambda)
                val listener = ConnectivityChangeListener(this)
                val monitor = NetworkMonitor()
                monitor.networkCallback = NetworkStateCallback(monitor, 0)
                monitor.connectivityManagerSupplier = managerSupplier
                monitor.listener = listener
                primary = monitor
            }
        }
    }

    /**
     * Kind 18: flag becomes true only if the capabilities array contains 18; a missing array
     * leaves it false.
     */
    constructor(characteristics: CameraCharacteristicsWrapper) {
        kind = 18
        primary = characteristics
        secondary = DynamicRangeProfiles.fromCharacteristics(characteristics)
        val capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
        var hasTenBitCapability = false
        if (capabilities != null) {
            for (capability in capabilities) {
                if (capability == 18) {
                    hasTenBitCapability = true
                    break
                }
            }
        }
        flag = hasTenBitCapability
    }

    constructor(source: ConfigSource) {
        kind = 16
        primary = source
        secondary = IndexedRegistry(21)
    }

    /**
     * Kind 9: primary becomes the channel that cancel() closes, and secondary the job launched in
     * scope that runs a BackEventCollector over this object.
     */
    constructor(scope: LaunchScope, enabled: Boolean, handler: SuspendHandler, callback: BackHandlerCallback) {
        kind = 9
        flag = enabled
        primary = org.slf4j.helpers.l.a(-2, 4, OverflowPolicy.SUSPEND)
        secondary = Launchers.launch(scope, null, null, BackEventCollector(callback, handler, this, null), 3)
    }

    /**
     * Kind 13: flag decides whether onPlayerInteractionFinished is called for the controller after
     * resumption succeeds or fails.
     */
    constructor(session: SessionImpl, controller: ControllerInfo, playRequested: Boolean, source: ResumptionSource) {
        kind = 13
        secondary = session
        primary = controller
        flag = playRequested
    }

    companion object {
        /**
         * Volatile so that the unsynchronized first read in getInstance sees a fully constructed
         * object.
         */
        @JvmField
        @Volatile
        var instance: ImageSource? = null

        /**
         * Clears the pending node changes, then runs every queued Action in index order and
         * empties the vector; the size check means an empty vector runs nothing.
         */
        @JvmStatic
        fun discardTransaction(source: ImageSource) {
            (source.primary as ScatterMap).clear()
            var i = 0
            source.flag = false
            val callbacks = source.secondary as CallbackVector
            val size = callbacks.size
            if (size > 0) {
                val content = callbacks.content
                do {
                    (content[i] as Action).invoke()
                } while (++i < size)
            }
            callbacks.clear()
        }

        @JvmStatic
        fun commitTransaction(source: ImageSource) {
            val changes = source.primary as ScatterMap
            val keys = changes.keys
            val metadata = changes.metadata
            // Index of the last metadata word to scan; with fewer than two words, lastIndex is
            // negative and nothing is scanned.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Scans the control bytes of each group for occupied slots.
                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // count is 8 for every word before lastIndex, and 7 at lastIndex: for i
                        // equal to lastIndex, (0).inv() ushr 31 is 1, and that short count also
                        // ends the loop.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // A low byte below 128 is treated as an occupied slot, and the shift
                            // by 8 moves on to the next slot's byte.
                            if ((slot and 0xffL) < 128L) {
                                val node = keys[(i shl 3) + j] as TrackedNode
                                val record = (NodeTransactions.transactionFor(node).primary as ScatterMap).get(node) as NodeRecord?
                                if (record == null) {
                                    Failures.illegalState("committing a node that was not updated in the current transaction")
                                    throw NullPointerException()
                                }
                                node.record = record
                            }
                            slot = slot shr 8
                        }
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            changes.clear()
            source.flag = false
            (source.secondary as CallbackVector).clear()
        }

        /**
         * The candidate must be fully specified or checkArgument throws. A requested encoding of 2
         * rejects a candidate encoding of 1, and a requested encoding other than 0 or 2 must equal
         * the candidate's. A requested bit depth of 0 accepts any depth, for example (3, 10)
         * against (3, 8) fails only on depth.
         */
        @JvmStatic
        fun isCompatible(requested: DynamicRange, candidate: DynamicRange): Boolean {
            Checks.checkArgument(candidate.isFullySpecified(), "Fully specified range is not actually fully specified.")
            val requestedEncoding = requested.encoding
            val candidateEncoding = candidate.encoding
            if (requestedEncoding == 2 && candidateEncoding == 1) {
                return false
            }
            if (requestedEncoding != 2 && requestedEncoding != 0 && requestedEncoding != candidateEncoding) {
                return false
            }
            val requestedBitDepth = requested.bitDepth
            return requestedBitDepth == 0 || requestedBitDepth == candidate.bitDepth
        }

        /**
         * Membership in constraints is checked first and logged at debug level when it fails; only
         * members go on to isCompatible.
         */
        @JvmStatic
        fun isWithinConstraints(
            requested: DynamicRange,
            candidate: DynamicRange,
            constraints: HashSet<DynamicRange>
        ): Boolean {
            if (!constraints.contains(candidate)) {
                CameraLogger.debug(
                    "DynamicRangeResolver",
                    "Candidate Dynamic range is not within constraints.\nDynamic range to resolve:\n  " + requested +
                            "\nCandidate dynamic range:\n  " + candidate
                )
                return false
            }
            return isCompatible(requested, candidate)
        }

        /**
         * Returns null at once for a requested encoding of 1. Otherwise it walks the candidates in
         * insertion order, throwing on a null or not fully specified candidate, skipping
         * encoding-1 candidates and those outside the constraints, and returns the first that
         * remains.
         */
        @JvmStatic
        fun findMatch(
            requested: DynamicRange,
            candidates: LinkedHashSet<DynamicRange>,
            constraints: HashSet<DynamicRange>
        ): DynamicRange? {
            if (requested.encoding == 1) {
                return null
            }
            for (candidate in candidates) {
                Checks.checkNotNull(candidate, "Fully specified DynamicRange cannot be null.")
                Checks.checkArgument(
                    candidate.isFullySpecified(),
                    "Fully specified DynamicRange must have fully defined encoding."
                )
                if (candidate.encoding == 1 || !isWithinConstraints(requested, candidate, constraints)) {
                    continue
                }
                return candidate
            }
            return null
        }

        /**
         * Double-checked creation: the volatile read skips the lock once set, and the instance is
         * built from the application context with kind 0, which takes the network-monitor branch.
         */
        @JvmStatic
        fun getInstance(context: Context): ImageSource {
            return instance ?: synchronized(ImageSource::class.java) {
                instance ?: ImageSource(context.applicationContext, 0)
                    .also { instance = it }
            }
        }

        /**
         * Narrows constraints in place to their intersection with the range's own constraints, and
         * an empty profile set leaves them unchanged. An empty constraints argument throws at
         * once.
         */
        @JvmStatic
        fun updateConstraints(constraints: HashSet<DynamicRange>, range: DynamicRange, profiles: DynamicRangeProfiles) {
            Checks.checkArgument(!constraints.isEmpty(), "Cannot update already-empty constraints.")
            val rangeConstraints = (profiles.impl as DynamicRangeProfilesImpl).getConstraints(range)
            if (!rangeConstraints.isEmpty()) {
                // The copy exists only for the error message, because retainAll has already
                // emptied constraints by the time the exception is thrown.
                val existing = HashSet(constraints)
                constraints.retainAll(rangeConstraints)
                if (constraints.isEmpty()) {
                    val joinedConstraints = TextUtils.join("\n  ", rangeConstraints)
                    val joinedExisting = TextUtils.join("\n  ", existing)
                    val message =
                        "Constraints of dynamic range cannot be combined with existing constraints.\nDynamic range:\n  " +
                                range + "\nConstraints:\n  " + joinedConstraints + "\nExisting constraints:\n  " +
                                joinedExisting
                    throw IllegalArgumentException(message)
                }
            }
        }
    }
}
