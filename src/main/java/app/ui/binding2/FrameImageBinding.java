package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class FrameImageBinding implements base.ViewBindingBase {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frame;

  /**
   * Root and frame share a type. Swapping them compiles but changes what getRoot() returns.
   */
  public FrameImageBinding(@NonNull FrameLayout root, @NonNull ImageView imageView,
      @NonNull FrameLayout frame) {
    this.root = root;
    this.imageView = imageView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
