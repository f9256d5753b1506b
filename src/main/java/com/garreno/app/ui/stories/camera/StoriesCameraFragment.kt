/*
 * Runs the stories camera screen. It binds CameraX preview, still-image and video use cases to the
 * view lifecycle, turns CaptureButton commands into photos or recordings saved to MediaStore, and
 * navigates to the preview screen with the saved item's URI. bindCameraProvider must finish before
 * any capture, because takePhoto and startVideoRecording return early while their use-case fields
 * are null; it runs again on every camera switch. startVideoRecording is a toggle, and the
 * recorder's Finalize event either publishes the file or restores the controls. Pinching the
 * preview and dragging on the capture button both set the camera zoom.
 */
package com.garreno.app.ui.stories.camera

import android.Manifest
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import app.ui3.BaseFragment
import com.garreno.app.R
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.binding2.CameraCaptureBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.StoriesCameraToPreviewAction
import stories.StoriesTagsViewModel

class StoriesCameraFragment : BaseFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; null before the view exists.
     */
    val binding: CameraCaptureBinding?
        get() = viewBinding as CameraCaptureBinding?

    private var cameraProviderHolder: ProcessCameraProvider? = null

    /**
     * Replaced on every bindCameraProvider call; null until the first bind completes.
     */
    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Null until the first bind picks a lens; after that it is one of the two DEFAULT_ selectors.
     */
    private var cameraSelector: CameraSelector? = null
    /**
     * The Camera returned by bindToLifecycle, through which zoom is read and set; null until
     * bound.
     */
    private var preview: Camera? = null

    /**
     * Set when a recording starts; cleared when it is stopped or when it finalizes with an error.
     */
    private var activeRecording: Recording? = null

    private lateinit var cameraSetup: Preview

    private val viewModel: StoriesTagsViewModel by viewModel()
    private val handler6 = Handler(Looper.getMainLooper())
    private val scaleGestureDetector by lazy {
        ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val camera = preview ?: return false
                // Pinch zoom multiplies the current ratio: 2.0 with a scaleFactor of 1.1 becomes
                // 2.2. Before a camera is bound the gesture returns false.
                val zoomRatio = camera.cameraInfo.zoomState.value?.zoomRatio ?: 1f
                camera.cameraControl.setZoomRatio(zoomRatio * detector.scaleFactor)
                return true
            }
        })
    }

    /**
     * Whatever was granted, the camera is bound again once the request returns.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        bindCameraProvider()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument and the -1 sentinel both leave selectedTagId null;
        // publishCapturedMedia turns null back into -1.
        viewModel.selectedTagId = arguments?.getInt("selected_tag_id_param", -1)?.takeIf { it != -1 }
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 600
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 600
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_stories_camera, container, false)
        viewBinding = CameraCaptureBinding.bind(view)
        return view
    }

    override fun onStop() {
        handler6.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsetsAll()
        // Binding finishes asynchronously, so the capture fields stay null until the provider
        // future completes.
        bindCameraProvider()
        binding?.galleryButton?.setOnClickListener {
            navController.popBackStack()
        }
        binding?.closeButton?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Preview touches go only to the pinch detector, and its result becomes the listener's
        // return value.
        binding?.previewView?.setOnTouchListener { _, event ->
            scaleGestureDetector.onTouchEvent(event)
        }
        binding?.captureButton?.setStateListener { action ->
            when (action) {
                CaptureButton.CaptureAction.START_RECORDING -> {
                    binding?.captureButton?.setRecording(true)
                    // Navigation and lens switching are hidden during a recording; resetCaptureUi
                    // shows them again.
                    binding?.closeButton?.visibility = View.GONE
                    binding?.switchButton?.visibility = View.GONE
                    binding?.galleryButton?.visibility = View.GONE
                    startVideoRecording()
                }

                // STOP_RECORDING can arrive twice, once from the finger lifting and once from the
                // full progress bar. Stopping clears activeRecording, so the second one does
                // nothing.
                CaptureButton.CaptureAction.STOP_RECORDING ->
                    if (activeRecording != null) startVideoRecording()

                CaptureButton.CaptureAction.TAKE_PICTURE -> takePhoto()
            }
        }
        // With no max set on the button, drag zoom ranges from 1 to 12.
        binding?.captureButton?.setZoomListener { zoom ->
            preview?.cameraControl?.setZoomRatio(zoom)
        }
        binding?.switchButton?.setOnClickListener {
            // Toggles between the two default lenses; any selector other than front leads to
            // front.
            cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA)
                CameraSelector.DEFAULT_BACK_CAMERA
            else
                CameraSelector.DEFAULT_FRONT_CAMERA
            bindCameraProvider()
        }
    }

    /**
     * With a recording running, this stops it and restores the controls. Otherwise it starts a new
     * MP4 in the Movies collection. The finished file is handed on only from the Finalize event,
     * not at stop time.
     */
    fun startVideoRecording() {
        val videoCapture = this.videoCapture ?: return

        val recording = activeRecording
        if (recording != null) {
            // Stop the current recording session.
            recording.close()
            resetCaptureUi()
            activeRecording = null
            return
        }
        // create and start a new recording session
        val name = "video_${System.currentTimeMillis()}"

        val contentValues = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // MediaStore's RELATIVE_PATH column exists from API 29, the first level above P.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            }
        }

        // The recording is written to the MediaStore video collection with the values above.
        val mediaStoreOutput: MediaStoreOutputOptions = MediaStoreOutputOptions.Builder(
            requireContext().contentResolver,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        )
            .setContentValues(contentValues)
            .build()

        val recorder = videoCapture.output

        val pendingRecording = recorder.prepareRecording(requireContext(), mediaStoreOutput)
        var audioEnabled = false
        // Audio is recorded only when the permission has been granted.
        if (PermissionChecker.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            audioEnabled = true
        }

        // Events are delivered on the main executor, so the callback can touch the views directly.
        activeRecording = pendingRecording
            .apply {
                if (audioEnabled) {
                    withAudioEnabled()
                }
            }
            .start(ContextCompat.getMainExecutor(requireContext())) { recordEvent ->
                if (recordEvent is VideoRecordEvent.Finalize) {
                    if (!recordEvent.hasError()) {
                        publishCapturedMedia(true, recordEvent.outputResults.outputUri)
                    } else {
                        activeRecording = null
                        resetCaptureUi()
                    }
                }
            }
    }

    /**
     * Photos pass isVideo false, so isFrontCameraRecording is true only for front-camera videos.
     */
    fun publishCapturedMedia(isVideo: Boolean, uri: Uri) {
        navigateSafely(navController, StoriesCameraToPreviewAction(
            uriString = uri.toString(),
            selectedTag = viewModel.selectedTagId ?: -1,
            isFrontCameraRecording = isVideo && cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA
        ))
    }

    fun resetCaptureUi() {
        binding?.captureButton?.setRecording(false)
        binding?.closeButton?.visibility = View.VISIBLE
        binding?.switchButton?.visibility = View.VISIBLE
        binding?.galleryButton?.visibility = View.VISIBLE
    }

    fun bindCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            // Inside the listener the future has already completed, so get() returns without
            // waiting.
            val cameraProvider = cameraProviderFuture.get()
            cameraProviderHolder = cameraProvider

            // Select lensFacing depending on the available cameras
            val selector = cameraSelector ?: when {
                cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) -> CameraSelector.DEFAULT_BACK_CAMERA
                cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) -> CameraSelector.DEFAULT_FRONT_CAMERA
                else -> throw IllegalStateException("Back and front camera are unavailable")
            }
            // Storing the choice keeps the same lens across rebinds; only the switch button
            // changes it.
            cameraSelector = selector

            val previewUseCase = Preview.Builder().build().also {
                // previewView is reached through binding, which is null once the view is
                // destroyed.
                it.setSurfaceProvider(binding?.previewView?.surfaceProvider)
            }
            cameraSetup = previewUseCase
            val imageCaptureUseCase = ImageCapture.Builder().build()
            imageCapture = imageCaptureUseCase
            val videoCaptureUseCase = VideoCapture.withOutput(Recorder.Builder().build())
            videoCapture = videoCaptureUseCase

            // Clear the previous use cases first, so the new set, possibly for another lens,
            // replaces them instead of adding to them.
            cameraProvider.unbindAll()
            // Bound to the view's lifecycle, so the camera is released with the view. If the view
            // is already gone, the listener returns after unbindAll and nothing stays bound.
            preview = cameraProvider.bindToLifecycle(
                viewLifecycleOwnerLiveData.value ?: return@addListener,
                selector,
                previewUseCase,
                imageCaptureUseCase,
                videoCaptureUseCase
            )
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Saves one JPEG named camera_<millis> to the Pictures collection and, once it is written,
     * passes its URI to publishCapturedMedia. Does nothing until imageCapture is set.
     */
    fun takePhoto() {
        val imageCapture = this.imageCapture ?: return
        val name = "camera_${System.currentTimeMillis()}"
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val outputOptions: ImageCapture.OutputFileOptions =
            ImageCapture.OutputFileOptions.Builder(
                requireContext().contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ).setMetadata(
                ImageCapture.Metadata().apply {
                    // With the front camera, the saved image is flipped horizontally.
                    isReversedHorizontal = cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA
                }
            ).build()
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                // A failure is only logged, and the screen stays as it is.
                override fun onError(exc: ImageCaptureException) {
                    Log.e("StoriesCameraFragment", "Photo capture failed", exc)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // A null savedUri leads to no navigation.
                    output.savedUri?.let { publishCapturedMedia(false, it) }
                }
            }
        )
    }
}
