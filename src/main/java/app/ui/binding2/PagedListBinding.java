/*
 * Holds a list screen laid out in a CoordinatorLayout with an app bar binding, two Dispatcher
 * panes and a RecyclerView. Its fields and types match DualListBinding exactly, but it has no
 * getCountHolder() alias, so code using that accessor cannot take this class.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.Dispatcher;

public final class PagedListBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout root;

  public final AppBarToolbarBinding header;

  public final Dispatcher leftPane;

  public final Dispatcher rightPane;

  public final RecyclerView recyclerView;

  public PagedListBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding header,
      @NonNull Dispatcher leftPane, @NonNull Dispatcher rightPane,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.leftPane = leftPane;
    this.rightPane = rightPane;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
