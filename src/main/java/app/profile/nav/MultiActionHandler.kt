/*
 * Adapts one object to many unrelated callback interfaces. Each callback casts the stored target
 * to the type that callback needs. The integer tag picks the branch inside attachCompleter and
 * execute, the two methods that serve several roles. The behaviours are menu navigation, camera
 * capture futures, buffering zero-shutter-lag images, building track info, delivering IME content,
 * event-store database upkeep, window-inset margins and forwarding success results. Nothing is
 * shared between calls beyond the two immutable fields. A target of the wrong type for the
 * callback invoked, or for the tag given, fails with ClassCastException when the call is made.
 */
package app.profile.nav

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.ImageReaderProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import callbacks.CaptureSubmitter
import callbacks.SuccessCallback
import camera2.CameraControl
import camera2.CaptureTask
import camera2.CompleterCallback
import camera2.MeteringControl
import camera2.PostCaptureStep
import camera2.PreCaptureStep
import camera2.ResultListener
import camera2.ZslControl
import collect.ItemCollection
import collect.ItemList
import com.garreno.app.ui.main.profile.ProfileFragment
import com.google.android.gms.tasks.OnSuccessListener
import concurrent.ObservableFuture
import contentcompat.ContentInfoBuilderApi31
import coreview.ContentInfoBuilder
import coreview.ContentInfoBuilderImpl
import coreview.InputContentInfo
import coreview.InsetsListener
import coreview.ViewContent
import coreview.WindowInsetsData
import cursors.DroppedEventsReader
import futures.AsyncFunction
import futures.ImmediateFutures
import futures.TimeoutFuture
import futureutils.FutureWrappers
import inputmethod.InputContentImpl
import java.util.concurrent.TimeUnit
import logging.Logger
import metrics.ClientMetrics
import metrics.DropReason
import metricsbuilder.MetricsBuilder
import navbar.ItemSelectedListener
import navigation.ActivityDestination
import navigation.Destination
import navigation.Graph
import navigation.NavigationController
import navigation.NavigationOptions
import navmatch.DestinationMatcher
import navnames.DestinationNames
import navutils.GraphUtils
import persistence.EventStore
import predicates.CaptureResultCheck
import priorities.PriorityMapping
import results.StateCallback
import results.StateEvent
import runtime.TransportContext
import scheduling.MetricsUploader
import scheduling.WorkInitializer
import screens.ResultScreen
import synchronization.CriticalSection
import tasks.TaskRunnable
import text.StringBuilders
import trackselection.SelectionParameters
import trackselection.TrackInfo
import trackselection.TrackInfoFactory
import app.state.TrackGroup
import widget.ContentEditText

// One class serving many callbacks; tag picks the behaviour where an interface has several.
class MultiActionHandler(@JvmField val target: Any?, @JvmField val tag: Int) :
    InsetsListener,
    CriticalSection,
    OnSuccessListener<Any?>,
    StateCallback,
    TrackInfoFactory,
    CallbackToFutureAdapter.Resolver<Any?>,
    AsyncFunction,
    ImageReaderProxy.OnImageAvailableListener,
    ItemSelectedListener {

    /**
     * Stores the submitter as target with tag 14, so attachCompleter takes the submitStillCapture
     * branch; the task argument is not kept.
     */
    constructor(task: CaptureTask, submitter: CaptureSubmitter) : this(submitter, 14)

    /**
     * Navigates to the item's destination and returns true only if the current destination
     * afterwards matches the item id; an IllegalArgumentException from navigate is logged and
     * gives false. The current destination and its parent must be non-null, or the !! operators
     * throw.
     */
    override fun onNavItemSelected(item: MenuItem): Boolean {
        val navController = target as NavigationController
        val currentDestination = navController.currentDestination()
        val parentGraph = currentDestination!!.parent!!
        val enterAnim: Int
        val exitAnim: Int
        val popEnterAnim: Int
        val popExitAnim: Int
        // The node is looked up from the parent graph of the current destination; activity
        // destinations get one set of four animation resources and all others get the second set.
        if (parentGraph.findNode(item.itemId, parentGraph, null, false) is ActivityDestination) {
            enterAnim = 2130772018
            exitAnim = 2130772019
            popEnterAnim = 2130772020
            popExitAnim = 2130772021
        } else {
            enterAnim = 2130837538
            exitAnim = 2130837539
            popEnterAnim = 2130837540
            popExitAnim = 2130837541
        }
        val popUpTo: Int
        val saveState: Boolean
        // If none of the masked bits of the item's order are set, the back stack pops to the
        // graph's start destination and saves state. For example, order 0 gives popUpTo equal to
        // the start id. Otherwise popUpTo is -1 and no state is saved.
        if ((item.order and 196608) == 0) {
            val graphMarker = Graph.staticMarker
            popUpTo = GraphUtils.findStartDestination(navController.graph()).id
            saveState = true
        } else {
            popUpTo = -1
            saveState = false
        }
        // The arguments are positional: popUpTo and saveState come from the order check, and the
        // four animations come from the destination-type check.
        val options = NavigationOptions(
            true, true, popUpTo, false, saveState,
            enterAnim, exitAnim, popEnterAnim, popExitAnim
        )
        try {
            navController.navigate(item.itemId, null, options, null)
            // navigate can return without reaching the item's destination, so success is confirmed
            // by matching the item id against the destination reached.
            val destination = navController.currentDestination()
            if (destination != null && DestinationMatcher.matches(item.itemId, destination)) {
                return true
            }
        } catch (e: IllegalArgumentException) {
            val destinationMarker = Destination.staticMarker
            val itemId = item.itemId
            Log.i(
                "NavigationUI",
                StringBuilders.of(
                    "Ignoring onNavDestinationSelected for MenuItem ",
                    DestinationNames.displayName(navController.context, itemId),
                    " as it cannot be found from the current destination "
                ).append(navController.currentDestination()).toString(),
                e
            )
        }
        return false
    }

    /**
     * A Boolean TRUE result registers a ResultListener on the capture control and returns the
     * listener's future, bounded by the task's timeout. A null or false result returns an
     * immediate null future.
     */
    override fun apply(result: Any?): ObservableFuture {
        val enabled = result as Boolean?
        val task = target as CaptureTask
        if (java.lang.Boolean.TRUE == enabled) {
            val timeoutNanos = task.timeoutNanos
            val check = CaptureResultCheck(28)
            // toMillis truncates: 1_500_000_000 ns becomes 1500 ms, and anything under one
            // millisecond becomes 0.
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val listener = ResultListener(check)
            val control = task.control
            control.addCaptureResultListener(listener)
            val runnable = TaskRunnable(18, control, listener)
            val executor = control.executor
            val future = listener.future
            // The runnable runs on the control's executor once the listener's future completes.
            future.addListener(runnable, executor)
            return FutureWrappers.nonCancellationPropagating(
                TimeoutFuture(0, timeoutMillis, future, task.scheduler)
            )
        }
        return ImmediateFutures.NULL_FUTURE
    }

    /**
     * Tag selects the target type and the action that will eventually resolve the completer; the
     * returned string labels the future. Any tag other than 10, 12, 13, 14 or 16 falls to the else
     * branch, which requires a MeteringControl target.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (tag) {
            10 -> {
                val control = target as CameraControl
                val runnable = TaskRunnable(12, control, completer)
                control.executor.execute(runnable)
                return "updateSessionConfigAsync"
            }

            12 -> {
                val step = target as PreCaptureStep
                // The precapture is triggered first, and only then is the step's state marked as
                // triggered.
                step.control.focusMetering.triggerAePrecapture(completer)
                step.state.precaptureTriggered = true
                return "AePreCapture"
            }

            13 -> {
                (target as PostCaptureStep).control.captureHelper.invokePostCapture()
                // The completer is set to null as soon as invokePostCapture returns, so this
                // future is already complete when attachCompleter returns.
                completer.set(null)
                return "invokePostCaptureFuture"
            }

            14 -> {
                // Wraps the completer so the submitter's callback can resolve the future.
                val callback = CompleterCallback(completer, 0)
                (target as CaptureSubmitter).submit(callback)
                return "submitStillCapture"
            }

            16 -> {
                (target as ResultListener).completer = completer
                return "waitFor3AResult"
            }

            else -> {
                val meteringControl = target as MeteringControl
                val runnable = TaskRunnable(19, meteringControl, completer)
                meteringControl.executor.execute(runnable)
                return "triggerAePrecapture"
            }
        }
    }

    override fun onStateChanged(result: Any?) {
        val screen = target as ResultScreen
        // Only event code 0 calls onResultOk; every other code is ignored.
        if ((result as StateEvent).code == 0) {
            screen.onResultOk()
        }
    }

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        val zslControl = target as ZslControl
        try {
            // A null image, meaning none is available, is skipped. An IllegalStateException from
            // acquiring is logged as a warning and not rethrown, so the camera callback keeps
            // running.
            val image = imageReader.acquireLatestImage()
            if (image != null) {
                zslControl.imageRingBuffer.enqueue(image)
            }
        } catch (e: IllegalStateException) {
            Logger.warn(
                "ZslControlImpl",
                "Failed to acquire latest image IllegalStateException = " + e.message
            )
        }
    }

    /**
     * Builds one TrackInfo per track, pairing each track index with the support value at the same
     * index in supports, which must therefore hold at least trackGroup.length entries; an empty
     * group yields an empty collection.
     */
    override fun createPartitions(index: Int, trackGroup: TrackGroup, supports: IntArray): ItemCollection {
        val builder = ItemList.builder()
        for (trackIndex in 0 until trackGroup.length) {
            val support = supports[trackIndex]
            val parameters = target as SelectionParameters
            builder.add(TrackInfo(index, trackGroup, trackIndex, parameters, support))
        }
        return builder.build()
    }

    /**
     * Turns an IME content commit into a receive-content call on the target edit text, returning
     * true only when performReceiveContent returns null.
     */
    fun onCommitContent(info: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
        var opts = opts
        val sdkInt = Build.VERSION.SDK_INT
        var handled = false
        // On API 25 and above, when bit 1 of flags is set, permission is requested before anything
        // is delivered.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (info.impl as InputContentImpl).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                // If the permission request throws, the method returns false and nothing is
                // delivered.
                return handled
            }
            val linkedBundle = (info.impl as InputContentImpl).unwrap() as Parcelable?
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", linkedBundle)
        }
        val impl = info.impl as InputContentImpl
        val data = ClipData(impl.description(), ClipData.Item(impl.contentUri()))
        val builder: ContentInfoBuilder
        // API 31 and above use the API-31 builder; older versions fill the compat builder's clip
        // and source fields directly, with source 2 in both paths.
        if (sdkInt >= 31) {
            builder = ContentInfoBuilderApi31(data, 2)
        } else {
            val builderImpl = ContentInfoBuilderImpl()
            builder = builderImpl
            builderImpl.clip = data
            builderImpl.source = 2
        }
        builder.setLinkUri(impl.linkUri())
        builder.setExtras(opts)
        val content = builder.build()
        if (ViewContent.performReceiveContent(target as ContentEditText, content) == null) {
            handled = true
        }
        return handled
    }

    /**
     * Tag 1 clears the dropped-event counts and stamps the upload time. Tag 2 reads the dropped
     * counts into ClientMetrics. Tag 3 records and deletes events older than the cleanup age. Any
     * other tag schedules every transport context that still has events. Each branch works inside
     * a transaction that commits only if setTransactionSuccessful is reached.
     */
    override fun execute(): Any? {
        val source = target
        when (tag) {
            1 -> {
                val eventStore = (source as MetricsUploader).eventStore as EventStore
                val database = eventStore.getDb()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                    // The return inside try still runs finally, so endTransaction commits the
                    // delete and the update together.
                    return null
                } finally {
                    database.endTransaction()
                }
            }

            2 -> {
                val eventStore = source as EventStore
                val metricsMarker = ClientMetrics.staticMarker
                val builder = MetricsBuilder(11, false)
                builder.window = null
                builder.logSourceMetrics = ArrayList<Any?>()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database = eventStore.getDb()
                database.beginTransaction()
                try {
                    // DroppedEventsReader walks the rows, filling map and builder, and
                    // tryWithCursor's result is cast to ClientMetrics.
                    val metrics = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        DroppedEventsReader(eventStore, map, builder, 22)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }

            3 -> {
                val eventStore = source as EventStore
                // For example, a clock of 100_000_000 ms and a cleanup age of 86_400_000 ms give a
                // cutoff of 13_600_000, and only events stamped earlier count as too old.
                val cutoff = eventStore.clock.getTime() - eventStore.config.eventCleanUpAgeMs
                val database = eventStore.getDb()
                database.beginTransaction()
                try {
                    val selectionArgs = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectionArgs
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // The drops are recorded per transport before the delete below, which
                            // uses the same cutoff argument.
                            eventStore.recordDroppedEvents(
                                count, DropReason.MESSAGE_TOO_OLD,
                                transportName
                            )
                        }
                    } finally {
                        cursor.close()
                    }
                    // The number of rows deleted is the branch's return value.
                    val deleted = database.delete("events", "timestamp_ms < ?", selectionArgs)
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }

            else -> {
                val initializer = source as WorkInitializer
                val database = (initializer.store as EventStore).getDb()
                database.beginTransaction()
                val contexts: ArrayList<Any?>
                try {
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    try {
                        contexts = ArrayList()
                        while (cursor.moveToNext()) {
                            val contextBuilder = TransportContext.builder()
                            contextBuilder.setBackendName(cursor.getString(1))
                            contextBuilder.priority = PriorityMapping.valueOf(cursor.getInt(2))
                            val string = cursor.getString(3)
                            // Extras are stored as Base64 text and decoded with flags 0; a null
                            // column leaves extras null.
                            contextBuilder.extras = if (string == null) null else Base64.decode(string, 0)
                            contexts.add(contextBuilder.build())
                        }
                    } finally {
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs only after the transaction has ended, one call per context
                // collected.
                for (context in contexts) {
                    initializer.scheduler.schedule(context as TransportContext, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Applies the top of the selected system insets as the top margin of both spacers, then
     * returns the consumed value.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val systemInsets = insets.impl.getInsets(135)
        val fragment = target as ProfileFragment
        val headerSpacer = fragment.requireBinding().content.headerSpacer
        val layoutParams = headerSpacer.layoutParams
        layoutParams as ViewGroup.MarginLayoutParams
        val top = systemInsets.top
        layoutParams.topMargin = top
        // The layout params are assigned back so the view picks up the changed margin.
        headerSpacer.layoutParams = layoutParams
        val contentSpacer = fragment.requireBinding().content.contentSpacer
        val layoutParams2 = contentSpacer.layoutParams
        layoutParams2 as ViewGroup.MarginLayoutParams
        layoutParams2.topMargin = top
        contentSpacer.layoutParams = layoutParams2
        return WindowInsetsData.CONSUMED
    }

    /**
     * Passes the result unchanged to the target callback.
     */
    override fun onSuccess(result: Any?) {
        (target as SuccessCallback).invoke(result)
    }
}
