/*
 * Wraps an already inflated FrameLayout root that has no child views to look up. bind performs
 * only the cast, so the one way it can fail is a root of another type, which throws
 * ClassCastException.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutHomeLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  private LayoutHomeLoadingBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeLoadingBinding bind(@NonNull View rootView) {
    return new LayoutHomeLoadingBinding((FrameLayout) rootView);
  }
}
