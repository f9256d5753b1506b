package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.ui.stories.camera.CaptureButton;

import base.ViewBindingBase;

/**
 * Views for a CameraX preview: a PreviewView, a custom capture button and four ImageView controls
 * under a ConstraintLayout root.
 */
public final class CameraCaptureBinding implements ViewBindingBase {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CaptureButton captureButton;

    @NonNull
    public final ImageView flashButton;

    @NonNull
    public final ImageView switchButton;

    @NonNull
    public final ImageView galleryButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final PreviewView previewView;

    /**
     * flash, switch, gallery and close are all ImageViews; the compiler cannot catch them passed
     * in the wrong order.
     */
    public CameraCaptureBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CaptureButton captureButton, @NonNull ImageView flashButton,
            @NonNull ImageView switchButton, @NonNull ImageView galleryButton,
            @NonNull ImageView closeButton, @NonNull PreviewView previewView) {
        this.rootLayout = rootLayout;
        this.captureButton = captureButton;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.galleryButton = galleryButton;
        this.closeButton = closeButton;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
