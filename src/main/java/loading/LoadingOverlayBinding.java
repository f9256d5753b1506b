package loading;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The loading overlay of the lesson screen: a title, a progress bar, a timeout text and a percent
 * text. variant records which screen bound it.
 */
public final class LoadingOverlayBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeoutText;

  @NonNull
  public final TextView percentText;

  public LoadingOverlayBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull ProgressBar progressBar, @NonNull TextView timeoutText,
      @NonNull TextView percentText, int variant) {
    this.variant = variant;
    this.root = root;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.timeoutText = timeoutText;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
