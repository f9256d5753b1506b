package app.commands

import app.audio.player.ResultMapper
import reactive.Source
import app.camera.CaptureException
import app.camera.ImageReaderHandler
import tasks.SwitchRunnable
import util.ArrayMath
import util.ValueConsumer
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import androidx.camera.core.impl.h0_2
import androidx.camera.core.impl.i0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.amplifyframework.devmenu.DeveloperMenu
import com.amplifyframework.devmenu.DeveloperMenuActivity
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.persistence.model.AppDisabledInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.get
import java.util.concurrent.CountDownLatch
import blocks.FavoriteUpdateBlock
import result.StateCallback
import result.StateEvent
import seek.TimestampConverter
import seek.StreamMetadata
import transform.Transformer
import mapping.Mapper
import database.HelperFactory
import database.HelperConfiguration
import database.DatabaseHelper
import storage.FrameworkDatabaseHelper
import widget.VisibilityListener
import dialog.AlertBuilder
import capture.CaptureHandler
import request.CaptureRequest
import request.CaptureFailure
import completion.RequestCompleteListener
import surface.SettableSurface
import surface.OutputSurface
import audio.AudioInput
import fetch.FetchRequest
import executors.ExecutorProvider
import subtitle.CueBatch
import subtitle.CueSample
import subtitle.CueSampleQueue
import encoding.CueEncoder
import state.SnapshotRegistry
import collect.ListOps
import core.RemoteConfigManager

/**
 * Each id works with only one type of applier, which is cast when called. Pairing an id with any
 * other applier type throws ClassCastException.
 */
class MultiListener(val applier: Any, val id:Int): StateCallback, CallbackToFutureAdapter.Resolver<Any>, h0_2, TimestampConverter, Transformer, Mapper, OnCompleteListener<Any>, ValueConsumer, HelperFactory, VisibilityListener,
    DeveloperMenu.HideAction, Deferred.DeferredHandler<Any>, Continuation<Any, Any>{

    /**
     * A Function2 applier always gets id 11; updateObservers is the method that casts the applier
     * to that type.
     */
    constructor(observer: Function2<*, *, *>) : this(observer, 11)

    override fun onResult(it: Any?) {
        when (id) {
            0 -> {
                // Método específico para PDFReaderFragment
                val result = it as StateEvent
                val data = result.data
                // A null intent, or one without the extra, counts as false, so the fragment simply
                // pops back.
                val unauthorized = data?.getBooleanExtra("unauthorized", false) ?: false
                val pdfReorderFragmentScreen = applier as PDFReaderFragment
                when(unauthorized){
                    true -> {
                        val builder = AlertBuilder(pdfReorderFragmentScreen.requireContext())
                            .setTitle(pdfReorderFragmentScreen.getString(2132018346))
                        val message = pdfReorderFragmentScreen.getString(2132018345)
                        val params = builder.params
                        params.message = message
                        // The dialog cannot be dismissed without pressing the button, so the user
                        // has to take the session-clearing path in PdfDialogClickListener id 1.
                        params.cancelable = false
                        builder.setPositiveButton(
                            pdfReorderFragmentScreen.getString(2132018593),
                            PdfDialogClickListener(pdfReorderFragmentScreen, 1)
                        )
                        builder.show()
                    }
                    else -> pdfReorderFragmentScreen.navController().popBack()
                }
            }
            else -> {
                // Método específico para StoriesCameraFragment
                val notebookCover = it as Uri?
                val editNotebookFragment = applier as StoriesCameraFragment
                // A null Uri is ignored, and handleCapturedUri is not called.
                notebookCover?.let { uri ->
                    editNotebookFragment.handleCapturedUri(false, uri)
                }
            }
        }
    }

    override fun c(imageProxy: i0_2) {
        when(this.id){
            2->{
                val fx = applier as ImageReaderHandler
                // The counter changes only under fx.lock. It is raised before processImage is
                // called.
                synchronized(fx.lock) {

                    fx.pendingImages++
                }
                fx.processImage(imageProxy)
            }
            else -> {
                val x = applier as CaptureHandler
                try {
                    val image = imageProxy.b()

                    // A null image and an IllegalStateException both end up as a capture failure
                    // for the current request.
                    if(image != null) {
                        x.onImageCaptured(image)
                    } else {
                        // If there is no current request, no failure is reported and the callback
                        // does nothing more.
                        val outputResult: CaptureRequest? = x.currentRequest as CaptureRequest?

                        outputResult?.let {
                            val error = CaptureException("Failed to acquire latest image", null)
                            x.onCaptureFailed(CaptureFailure(it.requestId, error))
                        }
                    }
                } catch (e: IllegalStateException) {
                    val outputResult: CaptureRequest? = x.currentRequest as CaptureRequest?
                    outputResult?.let {
                        val error = CaptureException("Failed to acquire latest image", e)
                        x.onCaptureFailed(CaptureFailure(it.requestId, error))
                    }
                }
            }
        }
    }

    /**
     * The returned string only labels the future. Each completer is either stored on the applier
     * or handed to a runnable, which completes it later.
     */
    override fun attachCompleter(it: CallbackToFutureAdapter.Completer<Any>): Any {
        when(this.id){
            1->{
                val x = this.applier as RequestCompleteListener
                x.completer = it
                return "RequestCompleteListener[$x]"
            }
            13->{
                val x = this.applier as AudioInput
                // Release runs on the input's own executor. The completer travels with the
                // runnable.
                x.executor.execute(SwitchRunnable(6,x,it))
                return "AudioSource-release"
            }
            6->{
                val x = this.applier as SettableSurface
                x.completer = it
                return  "SettableFuture hashCode: ${x.hashCode()}"
            }
            7->{
                val x = this.applier as OutputSurface
                x.closeCompleter = it
                return  "SurfaceOutputImpl close future complete"
            }
            else->{
                val x = this.applier as FetchRequest
                val executor = ExecutorProvider.executor()
                // The tag carries an uptime timestamp, so two fetches of the same request get
                // different labels.
                executor.execute(SwitchRunnable(22, x, it))
                val s = "$x [fetch@${SystemClock.uptimeMillis()}]"

                return s
            }
        }

    }

    /**
     * Converts microseconds to a sample index. Example: sampleRate 44100 and 500000 µs give 44100
     * * 500000 / 1000000 = 22050. The result is clamped to the range 0 through totalSamples - 1.
     */
    override fun toTargetTime(it: Long): Long {
        val x = this.applier as StreamMetadata

        val analyticsStartPosition = x.sampleRate
        val analyticsAudioChunkDuration = 1000000L
        // Multiplying before dividing keeps sub-second precision that integer division would
        // otherwise drop.
        return ArrayMath.clamp(analyticsStartPosition * it / analyticsAudioChunkDuration, 0L, x.totalSamples - 1L)
    }

    override fun apply(it: Any?): Source {
        val p = this.applier as ResultMapper
        val x = p(it) as Source
        return x
    }

    override fun create(configuration: HelperConfiguration): DatabaseHelper {
        val x = this.applier as Context
        val sqliteDBFactory = configuration.callback
        val databaseName = configuration.name

        // A null or empty name is rejected before any helper is built.
        if (databaseName == null || databaseName.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        // Both flags are fixed to true for every configuration.
        val mRoomNoBackupFolder = true

        val useFallback = true

        return FrameworkDatabaseHelper(x, databaseName, sqliteDBFactory, useFallback, mRoomNoBackupFolder)
    }

    override fun onRefresh() {
        when(this.id){
            8->{
                val f = applier as CommunityFragment
                f.loadPosts(false)
            }
            else -> {
                val f = applier as PrivateTagPostsFragment
                f.loadPosts(false)
            }
        }
    }

    fun updateObservers() {
        val p = applier as Function2<*, *, *>
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.observers = ListOps.combine(p, SnapshotRegistry.observers as List<*>)
        }
    }

    override fun onComplete(task: Task<Any>) {
        // A failed task leaves the current appDisabledInfo and stored flag as they were.
        if (task.isSuccessful) {
            val w = this.applier as RemoteConfigManager
            w.appDisabledInfo.value = AppDisabledInfo(
                w.remoteConfig["app_disabled"].asBoolean(),
                w.remoteConfig["app_disabled_msg"].asString()
            )
            // The flag is read again from remoteConfig, so it matches the value put into
            // appDisabledInfo.
            w.preferences().putFlag(w.remoteConfig["app_disabled"].asBoolean(), "app_disabled")
        }

    }

    override fun accept(it: Any?) {
        when(this.id){
            15 -> {
                val eventItem = it as CueBatch
                val x = this.applier as CueSampleQueue
                val value = CueEncoder.encode(eventItem.cues, eventItem.durationUs)
                val track = CueSample(eventItem.startTimeUs, value)
                // Every sample is kept in samples, including ones that are not output right away.
                x.samples.add(track)

                val position = x.outputStartTimeUs
                // When outputStartTimeUs holds this sentinel, every cue is output. Otherwise only
                // cues that start at or after it are output.
                if (position == -9223372036854775807L || eventItem.startTimeUs >= position) {
                    x.output(track)
                }
            }
            else -> {
                val x = this.applier as FavoriteUpdateBlock
                x.update(it as CueBatch)

            }
        }
    }

    override fun hideDeveloperMenu() {
        (applier as DeveloperMenuActivity).finish()
    }

    /**
     * Ids 25 to 28 each have their own applier type. Any other id expects a Task applier.
     */
    override fun then(it: Task<Any>): Any {
        when(this.id){
            25 -> {
                val x = this.applier as SessionReportingCoordinator
                return SessionReportingCoordinator.b(x, it)
            }
            26 -> {
                val x = this.applier as CountDownLatch
                return Utils.a(x,it)
            }
            27 -> {
                val x = this.applier as Runnable
                return CrashlyticsWorker.d(x,it)
            }
            28 -> {
                val x = this.applier as SuccessContinuation<*, *>
                return CrashlyticsWorker.e(x,it)
            }
            else -> {
                val x = this.applier as Task<*>
                return FirebaseRemoteConfig.e(x,it)
            }
        }

    }

    override fun handle(it: Provider<Any>) {
        // Id 23 expects CrashlyticsNativeComponentDeferredProxy. Every other id expects
        // CrashlyticsRemoteConfigListener.
        when(this.id){
            23 -> {
                val x = this.applier as CrashlyticsNativeComponentDeferredProxy
                CrashlyticsNativeComponentDeferredProxy.b(x,it)
            }
            else -> {
                val x = this.applier as CrashlyticsRemoteConfigListener
                RemoteConfigDeferredProxy.a(x,it)
            }
        }

    }
}
