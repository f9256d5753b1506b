/*
 * Binds a ConstraintLayout screen with an app bar binding, a FrameLayout and a RecyclerView; all
 * four references are fixed at construction, and getRoot() returns the ConstraintLayout rather
 * than a CoordinatorLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final AppBarToolbarBinding header;

  public final FrameLayout frameLayout;

  public final RecyclerView recyclerView;

  public FrameRecyclerBinding(@NonNull ConstraintLayout root, @NonNull AppBarToolbarBinding header,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
