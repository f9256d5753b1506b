/*
 * Inflates a layout with a ConstraintLayout root and binds an image view and a
 * StoriesCameraProgressBar from the app's own view classes. inflate builds the tree and calls
 * bind. bind either returns the binding or throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.ui.stories.camera.StoriesCameraProgressBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class StoriesProgressBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StoriesCameraProgressBar progressBar;

  public StoriesProgressBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
      @NonNull StoriesCameraProgressBar progressBar) {
    this.root = root;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static StoriesProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. With attachToParent true, the root is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.stories_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The result is cast to StoriesCameraProgressBar, so a standard ProgressBar under
      // progress_bar throws ClassCastException here.
      StoriesCameraProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; any other root type throws ClassCastException.
      return new StoriesProgressBinding((ConstraintLayout) rootView, imageView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
