package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.ui.stories.camera.StoriesCameraProgressBar;

/**
 * progressBar is typed as StoriesCameraProgressBar, so its own methods are reachable without a
 * cast. The ConstraintLayout root is what getRoot() returns.
 */
public final class StoriesProgressBinding implements base.ViewBindingBase {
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

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
