/*
 * Handles values delivered to a Consumer2 callback, with mode deciding both how the stored target
 * is cast and what the value means. Mode 0 moves the stories camera UI through a recording's start
 * and end events. Mode 1 pushes a relative rotation to every preview stream in a map. Mode 2
 * stores a Uri, and mode 3 clears a MediaStore entry's pending flag. Modes 4, 5 and the rest deal
 * with a surface being released. A mismatched mode and target fails with ClassCastException on the
 * first call.
 */
package listeners

import app.camera.CameraStateEvent
import app.camera.SurfaceRequestResult
import app.ui.binding2.CameraCaptureBinding
import com.garreno.app.ui.stories.camera.StoriesCameraFragment

import logging.FragmentResultDispatcher

import surface.PreviewStream
import surface.SurfaceRunnable
import surface.SurfaceViewHolder

import E.p_2

import U.F_2
import U.W_2
import U.e0_2
import video.MediaStoreSession
import video.RecordingStartEvent
import video.RecordingStatusEvent

import util.ZoomMath

import threads.CoroutineLauncher

import logs.AppLogger

import android.content.ContentValues
import android.net.Uri
import android.view.Surface

import encoding.SurfaceCompleter

import java.util.Objects

import callbacks.Consumer2

import processing.CameraConfigKey

/** Shared consumer; [mode] selects how the accepted value is handled. */
class ResultConsumer(val target: Any?, val mode: Int) : Consumer2 {

    override fun accept(t: Any?) {
        when (mode) {
            0 -> {
                val event = t as e0_2?
                val fragment = target as StoriesCameraFragment
                if (event is RecordingStartEvent) {
                    val binding = fragment.binding as CameraCaptureBinding?
                    if (binding != null) {
                        // Visibility 8 is View.GONE. The binding is re-read before each of the
                        // four steps, and each step is skipped on its own if the binding is null.
                        binding.closeButton.setVisibility(8)
                    }
                    val binding1 = fragment.binding as CameraCaptureBinding?
                    if (binding1 != null) {
                        binding1.switchButton.setVisibility(8)
                    }
                    val binding2 = fragment.binding as CameraCaptureBinding?
                    if (binding2 != null) {
                        binding2.captureButton.setRecording(true)
                    }
                    val binding3 = fragment.binding as CameraCaptureBinding?
                    if (binding3 != null) {
                        binding3.galleryButton.setVisibility(8)
                    }
                } else if (event is RecordingStatusEvent) {
                    // Only error code 0 opens the preview, passing whether the selector equals
                    // p_2.b. Any other code closes movieFile and clears it to null, so the
                    // movieFile check in CaptureStateHandler lets a new recording start.
                    if (event.error == 0) {
                        val outputResults = event.outputResults
                        Objects.toString(outputResults.outputUri)
                        if (AppLogger.treeCount() > 0) {
                            AppLogger.log()
                        }
                        val isFront = fragment.cameraSelector == p_2.b
                        val outputUri = outputResults.outputUri
                        fragment.openPreview(isFront, outputUri)
                    } else {
                        val movieFile = fragment.movieFile
                        if (movieFile != null) {
                            movieFile.close()
                        }
                        fragment.movieFile = null
                    }
                    // Both outcomes of a status event end by resetting the recording UI.
                    fragment.resetRecordingUi()
                }
            }
            1 -> {
                val cameraStateEvent = t as CameraStateEvent
                for ((key, value) in target as Map<*, *>) {
                    // The rotation is taken relative to each key. For example, an event at 270 and
                    // a key at 90 give 180, and a mirrored key flips that to -180 before
                    // normalizeDegrees.
                    var rotation = cameraStateEvent.rotationDegrees - (key as CameraConfigKey).rotationDegrees
                    if (key.mirrored) {
                        rotation = -rotation
                    }
                    val normalized = ZoomMath.normalizeDegrees(rotation)
                    val previewStream = value as PreviewStream
                    // Each stream gets its own SurfaceRunnable, passed to
                    // CoroutineLauncher.execute rather than run inline.
                    CoroutineLauncher.execute(SurfaceRunnable(previewStream, normalized, -1, 0))
                }
            }
            2 -> {
                val uri = t as Uri?
                (target as F_2).I_3 = uri
            }
            3 -> {
                val uri = t as Uri
                // Uri.EMPTY is skipped. For any other Uri, writing is_pending = 0 through the
                // content resolver ends the MediaStore pending state of that item.
                if (uri != Uri.EMPTY) {
                    val values = ContentValues()
                    values.put("is_pending", 0)
                    (target as MediaStoreSession).outputOptions.contentResolver.update(uri, values, null, null)
                }
            }
            4 -> {
                val result = t as SurfaceRequestResult
                val session = target as W_2
                FragmentResultDispatcher.debug("VideoEncoderSession", "Surface can be closed: " + result.surface.hashCode())
                val activeSurface = session.g as Surface?
                val surface = result.surface
                // The surface is compared by identity with session.g. If it matches, g is cleared
                // first, then n.b receives f and a() runs. A surface that does not match is
                // released immediately.
                if (surface === activeSurface) {
                    session.g = null
                    (session.n as androidx.concurrent.futures.j_2).b(session.f as SurfaceCompleter)
                    session.a()
                } else {
                    surface.release()
                }
            }
            5 -> {
                t as SurfaceRequestResult?
                FragmentResultDispatcher.debug("SurfaceViewImpl", "Safe to release surface.")
                // The result value is cast but never read, and a null holder simply skips the
                // release callback.
                val holder = target as SurfaceViewHolder?
                if (holder != null) {
                    holder.onSurfaceReleased()
                }
            }
            else -> (target as androidx.concurrent.futures.j_2).b(t as SurfaceRequestResult?)
        }
    }
}
