/*
 * Holds the views of a camera screen: a ConstraintLayout root, a CaptureButton, four ImageView
 * buttons and a CameraX PreviewView. bind looks up each child by id in an already inflated root
 * and builds the binding only when all six exist. If any is missing, it throws with the name of
 * the first missing id. The root itself is cast rather than looked up, so the view given to bind
 * must be a ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.ui.stories.camera.CaptureButton;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class CameraCaptureBinding implements ViewBinding {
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
     * Stores the views as passed, with no null or type checks; bind is the route that checks each
     * view before construction.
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

    @NonNull
    public static CameraCaptureBinding bind(@NonNull View rootView) {
      // Declared outside the labeled block so that after a break it still holds the id whose
      // lookup failed.
      int id;
      missingId: {
        id = R.id.capture_button;
        CaptureButton captureButton = ViewBindings.findChildViewById(rootView, id);
        if (captureButton == null) {
          break missingId;
        }

        id = R.id.flash_button;
        ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
        if (flashButton == null) {
          break missingId;
        }

        id = R.id.switch_button;
        ImageView switchButton = ViewBindings.findChildViewById(rootView, id);
        if (switchButton == null) {
          break missingId;
        }

        id = R.id.gallery_button;
        ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
        if (galleryButton == null) {
          break missingId;
        }

        id = R.id.close_button;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
          break missingId;
        }

        id = R.id.preview_view;
        PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
        if (previewView == null) {
          break missingId;
        }

        // Reached only when every lookup found a view. A root that is not a ConstraintLayout
        // throws ClassCastException here instead of the missing-view error.
        return new CameraCaptureBinding((ConstraintLayout) rootView, captureButton, flashButton, switchButton, galleryButton, closeButton, previewView);
      }
      // Lookup order decides what is reported: if capture_button and preview_view are both absent,
      // only capture_button is named.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns rootLayout, the same instance on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
