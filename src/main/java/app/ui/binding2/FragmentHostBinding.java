/*
 * Binds a screen whose CoordinatorLayout root holds an ImageView and a FragmentContainerView;
 * fragments are placed through fragmentContainer, while getRoot() returns the CoordinatorLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout root;

  public final ImageView iconView;

  public final FragmentContainerView fragmentContainer;

  /**
   * Stores the three views as given.
   */
  public FragmentHostBinding(@NonNull CoordinatorLayout root, @NonNull ImageView iconView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.root = root;
    this.iconView = iconView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
