/*
 * Exposes the same FrameLayout two ways, as the public root field and through getRoot(), so
 * callers needing a plain View use getRoot().
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Holds just its FrameLayout root, which getRoot() returns.
 */
public final class FrameBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout root;

  public FrameBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
