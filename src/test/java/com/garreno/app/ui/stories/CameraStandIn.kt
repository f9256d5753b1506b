/*
 * Robolectric shadows over CameraX, plus a small content provider, let the story camera run with
 * no hardware. A photo inserts a row through the output options' resolver and writes a JPEG at
 * that row's relative path and display name under external storage. It then registers the file as
 * the stream for the row's uri. A recording defers the same row-and-file step until its Recording
 * is closed. The two recording shadows share the closing map for this. MediaStoreStandIn keeps the
 * inserted rows and answers each row's MIME type.
 */
package com.garreno.app.ui.stories

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.UseCase
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.AudioStats
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.OutputOptions
import androidx.camera.video.OutputResults
import androidx.camera.video.PendingRecording
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.RecordingStats
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.Executor

/**
 * Test stand-in for the device's camera (CameraX can't reach a camera under Robolectric): the process
 * camera provider hands out its one instance with a camera on both sides and binds the use cases to a
 * plain Camera; a photo taken is a small JPEG written where the fragment asks (a MediaStore row), a video
 * recorded a short file.
 */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion")
class ShadowCameraProviderCompanion {
    /**
     * Reads the provider's static sAppInstance reflectively and wraps it in a completed future, so
     * callers get it with no initialisation step.
     */
    @Implementation
    fun getInstance(context: android.content.Context): ListenableFuture<ProcessCameraProvider> =
        Futures.immediateFuture(ReflectionHelpers.getStaticField(ProcessCameraProvider::class.java, "sAppInstance"))
}

@Implements(ProcessCameraProvider::class)
class ShadowProcessCameraProvider {
    /**
     * Any selector, front or back, reports a camera.
     */
    @Implementation
    fun hasCamera(selector: CameraSelector): Boolean = true

    /**
     * Binding keeps nothing, so there is nothing to release.
     */
    @Implementation
    fun unbindAll() {}

    /**
     * A dynamic proxy of Camera whose handler returns null for every method. The use cases passed
     * in are ignored.
     */
    @Implementation
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera =
        Proxy.newProxyInstance(Camera::class.java.classLoader, arrayOf(Camera::class.java)) { _, _, _ -> null } as Camera
}

@Implements(ImageCapture::class)
class ShadowImageCapture {
    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        // The fragment must pass MediaStore output options. The resolver, values and collection
        // are unwrapped with !!, so options without them throw here.
        val resolver = options.contentResolver!!
        val values = options.contentValues!!
        val uri = resolver.insert(options.saveCollection!!, values)!!
        // The path is external storage plus the row's RELATIVE_PATH and DISPLAY_NAME, with the
        // parent folders created first.
        val file = File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" +
            values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).apply { parentFile!!.mkdirs() }
        // A blank 72 by 128 bitmap, compressed at quality 90, gives a small but readable JPEG.
        file.outputStream().use { Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Later reads of the new row's uri open the file written above.
        shadowOf(resolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // The saved callback runs on the caller's executor with the inserted uri.
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(uri)) }
    }
}

/** A recording started is a Recording whose close writes a short file where the fragment asks and sends Finalize. */
@Implements(PendingRecording::class)
class ShadowPendingRecording {
    @RealObject
    lateinit var real: PendingRecording

    @Implementation
    fun start(executor: Executor, listener: Consumer<VideoRecordEvent>): Recording {
        // The pending recording's options are read reflectively and cast to
        // MediaStoreOutputOptions, so other output kinds fail here.
        val options = ReflectionHelpers.callInstanceMethod<MediaStoreOutputOptions>(real, "getOutputOptions")
        // A Recording is built reflectively from the pending recording's recorder, 1, the options
        // and two false flags. No real recording takes place.
        val recording = ReflectionHelpers.callConstructor(Recording::class.java, from(Recorder::class.java, ReflectionHelpers.callInstanceMethod<Recorder>(real, "getRecorder")),
            from(Long::class.javaPrimitiveType, 1L), from(OutputOptions::class.java, options),
            from(Boolean::class.javaPrimitiveType, false), from(Boolean::class.javaPrimitiveType, false))
        // Inserting the row, writing the file and sending Finalize happen only on close. This
        // closure is stored under the recording and run by ShadowRecording. Its stats give
        // 1_000_000_000 nanoseconds, which is one second, and 14 bytes, the length of the written
        // "recorded video".
        closing[recording] = {
            val uri = options.contentResolver.insert(options.collectionUri, options.contentValues)!!
            val values = options.contentValues
            val file = File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" +
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).apply { parentFile!!.mkdirs(); writeText("recorded video") }
            shadowOf(options.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            val audio = ReflectionHelpers.callStaticMethod<Any>(AudioStats::class.java, "of", from(Int::class.javaPrimitiveType, AudioStats.AUDIO_STATE_ACTIVE),
                from(Throwable::class.java, null), from(Double::class.javaPrimitiveType, 0.0), from(Long::class.javaPrimitiveType, 0L))
            val stats = ReflectionHelpers.callStaticMethod<Any>(RecordingStats::class.java, "of", from(Long::class.javaPrimitiveType, 1_000_000_000L),
                from(Long::class.javaPrimitiveType, 14L), from(AudioStats::class.java, audio))
            val results = ReflectionHelpers.callStaticMethod<Any>(OutputResults::class.java, "of", from(Uri::class.java, uri))
            val event = ReflectionHelpers.callStaticMethod<VideoRecordEvent>(VideoRecordEvent::class.java, "finalize",
                from(OutputOptions::class.java, options), from(RecordingStats::class.java, stats), from(OutputResults::class.java, results))
            executor.execute { listener.accept(event) }
        }
        // The caller gets the recording at once. No start event is sent; the listener only ever
        // receives Finalize, on close.
        return recording
    }

    companion object {
        /**
         * Shared by all shadow instances and keyed by Recording. An entry lives from start until
         * its recording is closed.
         */
        val closing = HashMap<Recording, () -> Unit>()
    }
}

/**
 * Hooks close so the step deferred in ShadowPendingRecording.start runs.
 */
@Implements(Recording::class)
class ShadowRecording {
    @RealObject
    lateinit var real: Recording

    @Implementation
    fun close() {
        // The entry is removed before it runs, so a second close, or closing a recording not made
        // by start, does nothing.
        ShadowPendingRecording.closing.remove(real)?.invoke()
    }
}

/** Test stand-in for the device's media store ("media"): its rows' MIME types (the files are read as ShadowImageCapture registered them). */
class MediaStoreStandIn : ContentProvider() {
    /**
     * Every inserted row, in insert order. A row's id is its position counted from 1.
     */
    private val rows = mutableListOf<ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows += ContentValues(values)
        // The first insert returns the collection uri with id 1, the second with id 2.
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    /**
     * Maps the id back to index id minus 1 and returns that row's MIME type. An id with no row
     * throws IndexOutOfBoundsException.
     */
    override fun getType(uri: Uri): String? = rows[ContentUris.parseId(uri).toInt() - 1].getAsString(MediaStore.MediaColumns.MIME_TYPE)

    /**
     * Queries return no cursor.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? = null
    /**
     * Updates and deletes report that no rows changed.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}
