package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Holds just its FrameLayout root, which c() returns.
 */
public final class FrameBinding implements T4.a_2 {
  public final FrameLayout root;

  public FrameBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View c() {
    return root;
  }
}
