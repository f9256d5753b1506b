package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ImagePairBinding implements base.ViewBindingBase {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final ImageView imageEnd;

  /**
   * Both images share a type, so swapping imageStart and imageEnd compiles without error.
   */
  public ImagePairBinding(@NonNull CoordinatorLayout root, @NonNull ImageView imageStart,
      @NonNull ImageView imageEnd) {
    this.root = root;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
  }

  /**
   * Returns the CoordinatorLayout, not either image.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
