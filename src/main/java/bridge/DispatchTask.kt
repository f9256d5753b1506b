package bridge

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Trace
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.camera.core.impl.g0_2
import androidx.camera.core.impl.h0_2
import androidx.camera.core.impl.s0_2
import androidx.camera.core.impl.t0_2
import androidx.lifecycle.lifecycleScope
import builders.UseCaseBuilder
import callbacks.CallbackTask
import camera.CaptureException
import camera.ImageFrame
import camera.ImageReaderListener
import camera.LensSelector
import camera.OutputEvent
import camera.PendingSurfaceRequest
import camera.PreviewUseCase
import camera.SurfaceRequestHandler
import camera.ZoomInfo
import cameraprovider.CameraProvider
import capture.CaptureCallbackRelay
import capture.CaptureCallbackTarget
import capture.CaptureManager
import capture.CaptureResultTask
import capture.PendingCapture
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.certificates.CertificatesFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.stories.camera.CaptureButton
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.NotificationDirection
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.Product
import app.community.PostItemHolder
import compat.ColorCompat
import configs.ConfigBuilder
import app.ui.binding2.CameraCaptureBinding
import dualprocessing.DualFrameProcessor
import dualprocessing.DualSurfaceReleaseCallback
import executors.SerialExecutor
import futures.ProviderFuture
import glutil.GlChecks
import app.camera2.ImageSource
import kotlinx.coroutines.launch
import listeners.OutputCloseListener
import logging.CameraLog
import mainscreen.MainFragmentTask
import bundles.BundleUtils
import notice.MessageBar
import output.OutputResults
import player.SurfaceListener
import processing.FrameRequest
import processing.GlFrameProcessor
import processing.SurfaceOutputTarget
import processing.SurfaceReleaseCallback
import resolution.AspectRatioRule
import resolution.ResolutionRule
import resolution.ResolutionSpec
import app.media.ObjectRouter
import support.Checks
import support.ValueConsumer
import threads.Threads
import tracing.TraceTags
import ui.DeferredAction
import app.commands.PageChangeHandler
import app.commands.PdfPageAdapter
import app.util3.AppUtils
import video.AudioSettings
import video.MediaConfig
import video.QualityFallback
import video.RecordingEvent
import video.RecordingSession
import video.VideoCaptureUseCase
import video.VideoConfig
import video.VideoQuality
import video.VideoRecorder
import video.VideoSourceState
import videoconfig.VideoCaptureConfig
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

// Runnable that performs one of several deferred actions, selected by [kind], on [target] with [argument].
class DispatchTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each kind expects specific target and argument types. A mismatch throws
        // ClassCastException, and any kind not listed here is treated as a recording event.
        when (kind) {
            0 -> {
                val owner = target as VideoSurfaceOwner
                val oldTexture = owner.surfaceTexture
                val oldSurface = owner.surface
                val texture = argument as SurfaceTexture
                val surface = Surface(texture)
                owner.surfaceTexture = texture
                owner.surface = surface
                // The new surface is handed to every listener before the old texture and surface
                // are released, so no player is left holding a released surface. The copy-on-write
                // list lets listeners change while this loop runs.
                for (listener in owner.surfaceListeners as CopyOnWriteArrayList<SurfaceListener>) listener.player.setVideoSurface(surface)
                oldTexture?.release()
                oldSurface?.release()
            }
            1 -> {
                val path = argument as String
                val fragment = target as PDFReaderFragment

                (fragment.getPdfBinding().messageLayout.container as LinearLayout).visibility = View.GONE
                (fragment.getPdfBinding().loadingLayout.container as LinearLayout).visibility = View.GONE

                val viewPager = fragment.getPdfBinding().pager
                viewPager.setClipToPadding(false)
                viewPager.setClipChildren(false)
                // Up to three pages on each side of the current one stay attached.
                viewPager.setOffscreenPageLimit(3)

                try {
                    // Any failure opening the file or building the renderer sends the user to the
                    // download prompt and skips all pager setup.
                    fragment.getPdfViewModel().fileDescriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                    val pdfViewModel = fragment.getPdfViewModel()
                    pdfViewModel.renderer = PdfRenderer(fragment.getPdfViewModel().fileDescriptor!!)
                } catch (e: Exception) {
                    fragment.promptDownload()
                    return
                }

                val width = AppUtils.getUsableWidth(fragment.requireActivity())
                val renderer = fragment.getPdfViewModel().renderer!!
                // Throws when the fragment is no longer attached to a context.
                fragment.requireContext()

                val adapter = PdfPageAdapter()
                adapter.renderer = renderer
                adapter.pageCallback = fragment
                adapter.bitmapCache = PageBitmapCache(renderer, Bitmap.Config.ARGB_8888, width)
                fragment.viewCache = adapter

                fragment.getPdfBinding().pager.setAdapter(fragment.viewCache)
                fragment.getPdfBinding().pageCounter.visibility = View.VISIBLE
                // The counter starts at the first page, for example "1 / 12" for a 12-page file.
                fragment.getPdfBinding().pageCounter.text = "1 / ${fragment.getPdfViewModel().renderer?.pageCount}"
                // Next is shown only if a page follows the current one. For a one-page file, 0 + 1
                // < 1 is false, so it is INVISIBLE, which keeps its layout space.
                fragment.getPdfBinding().nextPageButton.visibility = if (fragment.viewCache != null &&
                    fragment.getPdfBinding().pager.currentItem + 1 < fragment.viewCache!!.renderer.pageCount) View.VISIBLE else View.INVISIBLE
                (fragment.getPdfBinding().pager.c.b as ArrayList<Any?>).add(PageChangeHandler(fragment, 0))
            }
            2 -> { val source = target as ImageSource; val callback = argument as h0_2; callback.c(source) }
            3 -> { val source = target as ImageReaderListener; val callback = argument as h0_2; callback.c(source) }
            4 -> { (target as SurfaceRequestHandler).onSurfaceRequested(argument as PendingSurfaceRequest) }
            5 -> {
                val sink = (target as CaptureCallbackRelay).request
                Threads.checkMainThread()
                // An aborted request still owns the frame, so it is closed here. The other aborted
                // branches have nothing to release and just return.
                if (sink.isAborted) { (argument as ImageFrame).close(); return }
                // A final result is accepted only after the image-captured future is done.
                // Otherwise this throws with the given message.
                Checks.checkState(sink.completer.future.isDone(), "onImageCaptured() must be called before onFinalResult()")
                sink.markComplete()
                // The result is delivered on the callback target's executor, not on the main
                // thread checked above.
                sink.callbackTarget.executor.execute(CaptureResultTask(sink.callbackTarget, argument as ImageFrame, 0))
            }
            6 -> {
                val sink = (target as CaptureCallbackRelay).request
                Threads.checkMainThread()
                if (sink.isAborted) return
                Checks.checkState(sink.completer.future.isDone(), "onImageCaptured() must be called before onFinalResult()")
                sink.markComplete()
                // Success is routed through kind 11 on the callback executor.
                sink.callbackTarget.executor.execute(DispatchTask(11, sink.callbackTarget, argument as OutputResults))
            }
            7 -> {
                val sink = (target as CaptureCallbackRelay).request
                Threads.checkMainThread()
                if (sink.isAborted) return
                sink.callbackTarget.executor.execute(CaptureResultTask(sink.callbackTarget, argument as Bitmap, 1))
            }
            8 -> {
                val sink = (target as CaptureCallbackRelay).request
                Threads.checkMainThread()
                if (sink.isAborted) return
                Checks.checkState(sink.completer.future.isDone(), "onImageCaptured() must be called before onFinalResult()")
                sink.markComplete()
                val error = argument as CaptureException
                Threads.checkMainThread()
                // Errors are routed through kind 10 on the callback executor.
                sink.callbackTarget.executor.execute(DispatchTask(10, sink.callbackTarget, error))
            }
            9 -> { val controller = target as CaptureManager; controller.pendingCaptures.remove(argument as PendingCapture) }
            // A missing callback throws instead of dropping the error.
            10 -> { val wrapper = target as CaptureCallbackTarget; wrapper.callback?.onError(argument as CaptureException) ?: throw IllegalStateException("One and only one callback is allowed.") }
            11 -> {
                val wrapper = target as CaptureCallbackTarget
                val callback = wrapper.callback!!
                val result = argument as OutputResults
                val owner = callback.owner as StoriesCameraFragment
                // onImageSaved runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment's lifecycle is destroyed first.
                owner.lifecycleScope.launch { owner.onImageSaved(result) }
            }
            12 -> {
                val direction = target as NotificationDirection
                val screen: String
                // If reading the screen throws, the notification is dropped without clearing the
                // session value.
                try {
                    screen = direction.screen.toString()
                } catch (e: Exception) {
                    return
                }
                val fragment = argument as MainFragment
                // Any exception in navigation is swallowed, and then the session value is not
                // cleared.
                try {
                    when (screen) {
                        "product" -> fragment.openProduct(Product(id = direction.id))
                        "challenge" -> fragment.openProduct(Product(id = direction.id, type = Product.Type.CHALLENGE))
                        "lesson" -> fragment.openLesson(Lesson(id = direction.id))
                        "post" -> fragment.openPost(Post(id = direction.id), direction.comment_id?.toInt() ?: -1)
                        "comment" -> fragment.openPost(Post(id = direction.id), direction.comment_id?.toInt() ?: -1)
                        "clips" -> {
                            val shareCode = direction.shareCode
                            // A null or empty share code opens the clips list instead.
                            if (!shareCode.isNullOrEmpty()) {
                                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.openSharedClip(shareCode) }
                            } else {
                                fragment.openClips()
                            }
                        }
                        "live" -> {
                            val post = Post(id = direction.id)
                            // When navigation is blocked, the live post is not opened, but the
                            // session value is still cleared.
                            if (!fragment.isNavigationBlocked()) {
                                fragment.navigateHome()
                                val bundle = BundleUtils.bundleOf("post" to post)
                                val handler = fragment.navigationHandler
                                // Pending callbacks are removed so only the latest delayed
                                // navigation runs, 600 ms after returning home.
                                handler.removeCallbacksAndMessages(null)
                                handler.postDelayed(MainFragmentTask(fragment, bundle, 1), 600L)
                            }
                        }
                        "story" -> {
                            val bundle = Bundle()
                            val id = direction.id
                            // story_id is added only when the id is present.
                            if (id != null) bundle.putInt("story_id", id)
                            fragment.navigateHome(args = bundle, openStories = true)
                        }
                        "activity" -> {}
                    }
                    (fragment.requireActivity() as MainActivity).sessionStore.postValue(null)
                } catch (e: Exception) {}
            }
            13 -> {
                val button = target as CaptureButton
                // The button is marked recording before the action runs, so the action already
                // sees the recording state.
                button.isRecording = true
                (argument as (CaptureButton.CaptureAction) -> Unit).invoke(CaptureButton.CaptureAction.START_RECORDING)
            }
            14 -> {
                // get() returns the provider, and throws if the future failed.
                val provider = (argument as ProviderFuture).get() as CameraProvider
                val fragment = target as StoriesCameraFragment
                fragment.viewModel = provider
                val res = Size(720, 1280)
                val selector = AspectRatioRule.DEFAULT
                val config = ResolutionRule()
                config.boundSize = res
                config.fallbackMode = 1
                val imageOutputConfig = ResolutionSpec(selector, config, 0)
                val builder = UseCaseBuilder(2)
                val resolutionOption = g0_2.K
                builder.config.p(resolutionOption, imageOutputConfig)
                fragment.imageCapture = builder.build()
                val common = VideoRecorder.DEFAULT_ENCODER_FACTORY
                val recorder = AudioSettings.builder().build()
                val fallbackRule = VideoConfig.builder().build()
                val fallbackQuality = VideoQuality.STANDARD
                val strategy = QualityFallback(fallbackQuality, 3)
                // Throws if STANDARD is not in the supported list.
                Checks.checkArgument(VideoQuality.ALL.contains(fallbackQuality), "Invalid quality: $fallbackQuality")
                val list = Collections.singletonList(fallbackQuality)
                val recoverableQuality = ObjectRouter(list, strategy)
                val builder2 = ConfigBuilder(10, false)
                builder2.qualitySelector = fallbackRule.qualitySelector
                builder2.frameRate = fallbackRule.frameRate
                builder2.bitrate = fallbackRule.bitrate
                builder2.aspectRatio = fallbackRule.aspectRatio
                // This replaces the quality selector copied from the fallback config two lines up.
                builder2.qualitySelector = recoverableQuality
                val selector2 = builder2.build()
                val streamInfo = MediaConfig(selector2, recorder, -1)
                val videoSpec = VideoRecorder(streamInfo, common, common)
                val defaults = VideoCaptureUseCase.DEFAULTS
                val inputSpec = UseCaseBuilder(videoSpec)
                val output = VideoCaptureConfig(s0_2.i(inputSpec.config))
                fragment.videoCapture = VideoCaptureUseCase(output)
                val vcb = UseCaseBuilder(3).config
                // The preview gets the same resolution config as image capture, bounded by
                // 720x1280.
                vcb.p(resolutionOption, imageOutputConfig)
                val acb = t0_2(s0_2.i(vcb))
                g0_2.s(acb)
                val recording = PreviewUseCase(acb)
                recording.executor = PreviewUseCase.DEFAULT_EXECUTOR
                val binding = fragment.binding as CameraCaptureBinding?
                recording.setSurfaceProvider(binding?.previewView?.surfaceProvider)
                fragment.activeRecording = recording
                // A camera is chosen only once. Front is preferred, back is the fallback, and if
                // neither exists this throws outside the try below, so the exception leaves run().
                if (fragment.cameraSelector == null) {
                    val viewModel = fragment.viewModel
                    fragment.cameraSelector = if (viewModel != null && viewModel.hasCamera(LensSelector.DEFAULT_FRONT_CAMERA)) LensSelector.DEFAULT_FRONT_CAMERA
                        else if (viewModel != null && viewModel.hasCamera(LensSelector.DEFAULT_BACK_CAMERA)) LensSelector.DEFAULT_BACK_CAMERA
                        else throw IllegalStateException("Back and front camera are unavailable")
                }
                try {
                    val viewModel = fragment.viewModel
                    if (viewModel != null) {
                        // All use cases are unbound before rebinding, so none stays bound from an
                        // earlier call.
                        Trace.beginSection(TraceTags.truncateTag("CX:unbindAll"))
                        try { Threads.checkMainThread(); CameraProvider.updateState(viewModel, 0); viewModel.cameraRepository.unbindAll() } finally { Trace.endSection() }
                    }
                    // Image and video capture are bound only when the recording flag is set.
                    // Otherwise only the preview is bound.
                    fragment.cameraController = if (fragment.isRecordingFlag.value) {
                        val viewModel = fragment.viewModel
                        viewModel?.bindToLifecycle(fragment, fragment.cameraSelector!!, fragment.activeRecording, fragment.imageCapture, fragment.videoCapture)
                    } else {
                        val viewModel = fragment.viewModel
                        viewModel?.bindToLifecycle(fragment, fragment.cameraSelector!!, fragment.activeRecording)
                    }
                } catch (e: Exception) {
                    val binding = fragment.binding as CameraCaptureBinding?
                    binding?.previewView?.let { root ->
                        val snackbar = MessageBar.make(root, fragment.getString(R.string.abc_camera_error), 0)
                        snackbar.view.setBackgroundColor(ColorCompat.getColor(root.context, R.color.red))
                        snackbar.setTextColor(ColorCompat.getColor(root.context, R.color.white))
                        snackbar.show()
                    }
                }
                (fragment.binding as CameraCaptureBinding?)?.captureButton?.visibility = View.VISIBLE
                (fragment.binding as CameraCaptureBinding?)?.switchCameraButton?.visibility =
                    if (fragment.viewModel?.hasCamera(LensSelector.DEFAULT_BACK_CAMERA) == true && fragment.viewModel?.hasCamera(LensSelector.DEFAULT_FRONT_CAMERA) == true) View.VISIBLE else View.GONE
                // Stays null when there is no controller or no zoom value, and then the button's
                // max zoom is left unchanged.
                val maxZoomRatio = fragment.cameraController?.let { cc ->
                    val info = cc.cameraAdapter.cameraInfo
                    val data = if (info != null) info.b.o() else null
                    (data?.value as ZoomInfo?)?.maxZoom()
                }
                maxZoomRatio?.let { (fragment.binding as CameraCaptureBinding?)?.captureButton?.setMaxZoomValue(it) }
            }
            15 -> {
                // The callback is completed with null first, then the future is cancelled with
                // interruption allowed.
                val callback = target as androidx.concurrent.futures.j_2<Any?>
                callback.b(null)
                val future = argument as androidx.concurrent.futures.m_2<*>
                future.cancel(true)
            }
            16 -> {
                val fragment = target as CertificatesFragment
                fragment.viewModel.openCertificate(argument as String, true)
            }
            17 -> { val processor = target as GlFrameProcessor; processor.pendingRequests.add(argument as FrameRequest) }
            18 -> {
                val processor = target as GlFrameProcessor
                val useCase = argument as SurfaceOutputTarget
                val surface = useCase.getSurface(processor.glExecutor, OutputCloseListener(1, processor, useCase))
                processor.renderer.registerOutputSurface(surface)
                // Each output keeps its registered surface, keyed by the output, for later lookup.
                processor.outputSurfaces[useCase] = surface
            }
            19 -> {
                val processor = target as GlFrameProcessor
                processor.inputSurfaceCount++
                val gl = processor.renderer
                // Surface creation must run on the renderer's GL thread after initialization.
                // These checks throw otherwise, after the input count has already been
                // incremented.
                GlChecks.checkInitialized(gl.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(gl.glThread as Thread)
                val texture = SurfaceTexture(gl.externalTextureId)
                val imageNode = argument as PendingSurfaceRequest
                val imageSize = imageNode.resolution
                // The buffer size follows the requested resolution, for example 1280x720 for a
                // 1280x720 request.
                texture.setDefaultBufferSize(imageSize.getWidth(), imageSize.getHeight())
                val surface = Surface(texture)
                val cb = CallbackTask(7, processor, imageNode)
                imageNode.setTransformationListener(processor.glExecutor, cb)
                // The release callback gets the texture and surface so it can release both once
                // the consumer is done with them.
                imageNode.provideSurface(surface, processor.glExecutor, SurfaceReleaseCallback(processor, imageNode, texture, surface))
                // The frame listener is attached only after the surface is provided, and frames
                // are delivered on glHandler.
                texture.setOnFrameAvailableListener(processor, processor.glHandler)
            }
            20 -> {
                val useCase = target as SurfaceOutputTarget
                val dest = (argument as AtomicReference<*>).get() as ValueConsumer
                dest.accept(OutputEvent(useCase))
            }
            21 -> {
                val processor = target as DualFrameProcessor
                processor.inputCount++
                val inputNode = argument as PendingSurfaceRequest
                val gl = processor.renderer
                GlChecks.checkInitialized(gl.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(gl.glThread as Thread)
                val secondary = inputNode.isSecondary
                // Secondary inputs use the secondary texture id, and all others use the primary
                // one.
                val inputTexIndex = if (secondary) gl.secondaryTextureId else gl.primaryTextureId
                val texture = SurfaceTexture(inputTexIndex)
                val imageSize = inputNode.resolution
                texture.setDefaultBufferSize(imageSize.getWidth(), imageSize.getHeight())
                val surface = Surface(texture)
                val cb = DualSurfaceReleaseCallback(processor, texture, surface)
                inputNode.provideSurface(surface, processor.glExecutor, cb)
                // Only the primary texture gets a frame-available listener, so new frames are
                // signalled by the primary input alone.
                if (secondary) processor.secondaryTexture = texture
                else { processor.primaryTexture = texture; texture.setOnFrameAvailableListener(processor, processor.glHandler) }
            }
            22 -> {
                val processor = target as DualFrameProcessor
                val useCase = argument as SurfaceOutputTarget
                val out = useCase.getSurface(processor.glExecutor, OutputCloseListener(2, processor, useCase))
                processor.renderer.registerOutputSurface(out)
                // Each output keeps its registered surface, keyed by the output, for later lookup.
                processor.outputSurfaces[useCase] = out
            }
            23 -> {
                val holder = target as PostItemHolder
                val post = argument as Post
                AppUtils.loadImage(holder.binding.postImage, post.image.toString(), ImageView.ScaleType.FIT_CENTER, R.drawable.placeholder, false, false, 1016)
            }
            24 -> {
                (target as DeferredAction).invoke()
                val fragment = argument as CommunityFragment
                if (fragment.getViewModel().items.isNotEmpty()) {
                    val pa = fragment.concatAdapter?.getAdapters()
                    // The post adapter is inserted at the front only once, and only when there are
                    // items.
                    if (pa != null && !pa.contains(fragment.postAdapter2)) fragment.concatAdapter?.addAdapter(0, fragment.postAdapter2!!)
                }
            }
            25 -> {
                val num = argument as kotlin.jvm.internal.y_2
                (target as (Any?) -> Unit).invoke(num.a)
            }
            26 -> {
                val fragment = target as CommunityFragment
                // Pagination is reset before the new request, so the tag's results load from page
                // 0.
                fragment.getPagination().reset()
                val viewModel = fragment.getViewModel()
                // The request starts at 0 for the selected tag's id.
                viewModel.communityRequest.setValue(CommunityRequest(0, (argument as CommunityTag).id))
            }
            27 -> { val handler = target as SerialExecutor; handler.execute(argument as Runnable) }
            28 -> {
                val recorder = target as VideoRecorder
                val state = argument as VideoSourceState
                val old = recorder.videoSourceState
                // The new state is stored even when it equals the old one. A repeated state is
                // only logged and triggers no transition.
                recorder.videoSourceState = state
                if (old == state) {
                    CameraLog.debug("Recorder", "Video source transitions to the same state: $state")
                } else {
                    CameraLog.debug("Recorder", "Video source has transitioned to state: $state")
                    if (state == VideoSourceState.INACTIVE) {
                        // With no recording in progress, any pending source timeout is cancelled
                        // and cleared before the recorder resets. With a recording in progress,
                        // the recording is finalized instead.
                        if (recorder.inProgressRecording == null) {
                            val siphon = recorder.sourceTimeout
                            if (siphon != null) {
                                if (!siphon.isCancelled) {
                                    // The flag is set before the scheduled future is cancelled,
                                    // and the future reference is dropped afterwards.
                                    siphon.isCancelled = true
                                    (siphon.future as ScheduledFuture<*>?)?.let { it.cancel(false); siphon.future = null }
                                }
                                recorder.sourceTimeout = null
                            }
                            recorder.resetRecording(false)
                        } else {
                            recorder.sourceInactiveDuringRecording = true
                            recorder.activeRecording?.let { recorder.finalizeRecording(it, 4, null) }
                        }
                    } else if (state == VideoSourceState.ACTIVE_NON_STREAMING) {
                        // The encoder is released only if cancel succeeds, meaning the streaming
                        // future had not already completed. Passing false to cancel does not
                        // interrupt a running task.
                        recorder.streamingFuture?.let { if (it.cancel(false)) { recorder.encoderSession?.let { vsr -> VideoRecorder.releaseEncoder(vsr) } } }
                    }
                }
            }
            else -> { val callback = target as RecordingSession; callback.eventListener.accept(argument as RecordingEvent) }
        }
    }
}
