package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

/**
 * The ComposeView is itself the root, so getRoot() returns the only view this binding holds.
 */
public final class ComposeItemBinding implements androidx.viewbinding.ViewBinding {
  public final int variant;

  public final ComposeView composeView;

  public ComposeItemBinding(@NonNull ComposeView composeView, int variant) {
    this.variant = variant;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Every layout variant sharing this class uses the same root.
    switch (variant) {
      case 0:
        return composeView;
      default:
        return composeView;
    }
  }
}
