/*
 * Minimal list screen binding: a CoordinatorLayout root holding an app bar binding and one
 * RecyclerView, all fixed at construction, with getRoot() returning the root for attachment to a
 * parent.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerOnlyBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout root;

  public final AppBarToolbarBinding header;

  public final RecyclerView recyclerView;

  public RecyclerOnlyBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding header,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
